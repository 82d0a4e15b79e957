/*
 * Holds one saved payment card, decoded from JSON by kotlinx.serialization and Parcelable so it
 * can be passed between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to null, except type, which falls back to
 * MethodType.SAVE_CARD.
 */
@Parcelize
@Serializable
data class SavedCard(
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
    @SerialName("require_cvv")
    val requireCvv: Boolean? = null,
    @SerialName("cvv_config")
    val cvvConfig: CvvConfig? = null,
    val type: MethodType? = MethodType.SAVE_CARD
) : Parcelable
