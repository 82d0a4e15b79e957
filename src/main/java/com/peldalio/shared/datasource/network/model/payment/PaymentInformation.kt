/*
 * Holds a payment payload that kotlinx.serialization reads from JSON and Parcelize lets Android
 * pass between components; every field defaults to null, so missing keys decode to null rather
 * than failing.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.SavedCardData
import com.peldalio.shared.datasource.network.model.common.State
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentInformation(
    @SerialName("intent_sdk_state") val intentSdkState: State? = null,
    @SerialName("selected_method") val selectedMethod: String? = null,
    @SerialName("next_action") val nextAction: String? = null,
    val intent: PaymentIntent? = null,
    @SerialName("saved_cards") val savedCards: List<SavedCardData>? = null,
    val wallet: Double? = null,
    @SerialName("brand_settings") val brandSettings: BrandSettingsData? = null,
    @SerialName("action_data") val actionData: PaymentActionData? = null
) : Parcelable
