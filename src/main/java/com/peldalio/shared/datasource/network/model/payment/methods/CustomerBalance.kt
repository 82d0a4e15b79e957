/*
 * Balance model that can be both serialized and passed as a Parcelable; every field may be null,
 * and type falls back to CUSTOMER_BALANCE when not given.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CustomerBalance(
    val balance: Double? = null,
    val id: String? = null,
    val icon: String? = null,
    val isSelected: Boolean? = null,
    val type: MethodType? = MethodType.CUSTOMER_BALANCE
) : Parcelable
