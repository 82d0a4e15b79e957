/*
 * Models a transaction record that kotlinx.serialization maps to and from snake_case JSON keys,
 * and that Android can pass between components as a Parcelable. writeToParcel writes the twelve
 * fields in declaration order, and Creator.createFromParcel reads them back positionally in that
 * same order, so the two must always change together.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionData(
    @SerialName("billing_data") val billingData: String? = null,
    @SerialName("amount")  val amount: Double? = null,
    @SerialName("external_action_message") val externalActionMessage: List<String>? = null,
    @SerialName("amount_currency")  val amountCurrency: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("method_name") val methodName: String? = null,
    @SerialName("method") val method: String? = null,
    @SerialName("created_date") val createdDate: String? = null,
    @SerialName("status") val status: String? = null,
    @SerialName("custom_fields") val customFields: String? = null,
    @SerialName("provider_transaction_fields") val providerTransactionFields: String? = null,
    @SerialName("custom_form_answers") val customFormAnswers: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billingData)
        // writeDouble cannot encode null, so an int flag comes first: 0 means null and no double
        // follows, 1 means a double follows; for example, 12.5 is written as 1 then 12.5.
        if(amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(externalActionMessage)
        parcel.writeString(amountCurrency)
        parcel.writeString(id)
        parcel.writeString(methodName)
        parcel.writeString(method)
        parcel.writeString(createdDate)
        parcel.writeString(status)
        parcel.writeString(customFields)
        parcel.writeString(providerTransactionFields)
        parcel.writeString(customFormAnswers)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionData> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionData> {
        override fun createFromParcel(parcel: Parcel): TransactionData {
            // The constructor arguments are positional and must follow the write order, including
            // the flag int read before the optional double.
            return TransactionData(
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the Parcel to fill in.
         */
        override fun newArray(size: Int): Array<TransactionData?> {
            return arrayOfNulls(size)
        }
    }
}
