/*
 * Carries the payout state from the network (selected method, SDK state, brand settings, next
 * action, intent and action data), decoded from snake_case JSON keys through @SerialName and
 * parcelled by hand. Strings are written directly, while each nested object gets a 0/1 presence
 * flag before its data. Reading and writing must follow the same six-field order: selectedMethod,
 * intentSdkState, brandSettings, nextAction, intent, actionData. PayoutActionData nests its own
 * flagged fields inside this parcel.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsData
import com.peldalio.shared.datasource.network.model.common.State
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the other fields, intent has no default value, so every constructor call must pass it,
 * even as null.
 */
@Serializable
data class PayoutData(
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    @SerialName("intent_sdk_state")
    val intentSdkState: State? = null,
    @SerialName("brand_settings")
    val brandSettings: BrandSettingsData? = null,
    @SerialName("next_action")
    val nextAction: String? = null,
    @SerialName("intent")
    val intent: PayoutIntentData?,
    @SerialName("action_data")
    val actionData: PayoutActionData? = null
) : Parcelable {

    /**
     * Arguments are read in write order; for example, with intent null and actionData present, the
     * parcel holds flag 0 and then flag 1 followed by the action data.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().let { if (it == 0) null else State.CREATOR.createFromParcel(source) },
        source.readInt().let { if (it == 0) null else BrandSettingsData.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readInt().let { if (it == 0) null else PayoutIntentData.CREATOR.createFromParcel(source) },
        source.readInt().let { if (it == 0) null else PayoutActionData.CREATOR.createFromParcel(source) },
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Parcel strings carry their own null marker, so selectedMethod and nextAction need no
        // presence flag.
        writeString(selectedMethod)
        if (intentSdkState == null) {
            writeInt(0)
        } else {
            writeInt(1)
            intentSdkState.writeToParcel(this, flags)
        }
        if (brandSettings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            brandSettings.writeToParcel(this, flags)
        }
        // nextAction sits between brandSettings and intent, so the constructor reads it fourth.
        writeString(nextAction)
        if (intent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            intent.writeToParcel(this, flags)
        }
        // actionData is written last; after its flag of 1 come its own transaction and redirect
        // flags.
        if (actionData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            actionData.writeToParcel(this, flags)
        }
    }

    companion object {

        /**
         * Android finds this static CREATOR field when unparcelling; PayoutActionData's
         * constructor reaches this type through the same pattern.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutData> =
            object : Parcelable.Creator<PayoutData> {
                override fun createFromParcel(source: Parcel): PayoutData {
                    return PayoutData(source)
                }

                override fun newArray(size: Int): Array<PayoutData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
