/*
 * Models a saved payment card decoded from snake_case JSON that can be passed between Android
 * components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any key still decodes; a missing requiresCVV stays
 * null rather than false.
 */
@Parcelize
@Serializable
data class SavedCardData(
    val id: String? = null,
    val brand: String? = null,
    @SerialName("last_4")
    val last4: String? = null,
    @SerialName("expiry_month")
    val expiryMonth: String? = null,
    @SerialName("expiry_year")
    val expiryYear: String? = null,
    val country: String? = null,
    val logo: String? = null,
    @SerialName("requires_cvv")
    val requiresCVV: Boolean? = null,
) : Parcelable
