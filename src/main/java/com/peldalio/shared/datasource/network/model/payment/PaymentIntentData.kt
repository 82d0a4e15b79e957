/*
 * Wraps optional payment information and an optional status, so a payment intent can be decoded
 * with kotlinx.serialization and passed between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentIntentData(
    val data: PaymentInformation?,
    val status: Status? = null,
) : Parcelable
