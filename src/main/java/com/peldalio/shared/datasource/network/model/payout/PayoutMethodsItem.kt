/*
 * Describes one payout method decoded from JSON, and is Parcelable so it can be passed between
 * Android components.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys that are absent fall back to defaults: confirmationRequired becomes false and the
 * others null, while an explicit null stays null.
 */
@Parcelize
@Serializable
data class PayoutMethodsItem(
    @SerialName("confirmation_required")
    val confirmationRequired: Boolean? = false,
    @SerialName("checkout_icons")
    val checkoutIcons: List<String>? = null,
    @SerialName("payout_method_name")
    val payoutMethodName: String? = null,
    @SerialName("payout_method")
    val payoutMethod: String? = null,
) : Parcelable
