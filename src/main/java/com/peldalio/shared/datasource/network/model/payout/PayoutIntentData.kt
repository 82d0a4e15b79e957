/*
 * Holds a payout intent decoded from JSON by kotlinx.serialization, with snake_case keys mapped
 * through SerialName, and lets it pass between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order, because a parcel holds
 * only positional values. Each nullable number, boolean, list or status is preceded by an int
 * flag, 1 for present and 0 for null, while strings use the parcel's own null handling.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PayoutIntentData(
    val amount: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    @SerialName("is_live") val isLive: Boolean? = false,
    @SerialName("max_payout_amount") val maxPayoutAmount: Double? = null,
    val id: String? = null,
    val secret: String? = null,
    @SerialName("form_only") val formOnly: Boolean? = false,
    @SerialName("payout_methods") val payoutMethods: List<PayoutMethodsItem>? = null,
    val status: IntentStatus? = null,
    @SerialName("hide_amount_sidebar") val hideAmountSidebar: Boolean? = null,
    @SerialName("hide_header") val hideHeader: Boolean? = null,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is the name Android looks up when
         * it recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutIntentData> = Creator()
    }

    class Creator : Parcelable.Creator<PayoutIntentData> {
        /**
         * Reads values in the order writeToParcel wrote them. A Boolean default of false does not
         * apply here, so a 0 flag yields null rather than false.
         */
        override fun createFromParcel(parcel: Parcel): PayoutIntentData {
            return PayoutIntentData(
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                amountCurrency = parcel.readString(),
                isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                maxPayoutAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                id = parcel.readString(),
                secret = parcel.readString(),
                formOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                payoutMethods = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<PayoutMethodsItem>().createFromParcel(parcel) },
                status = if (parcel.readInt() == 0) null else IntentStatus.CREATOR.createFromParcel(parcel),
                hideAmountSidebar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hideHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayoutIntentData?> {
            // Returns an array of nulls for the Parcelable framework to fill.
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PayoutIntentData(amount=$amount, amountCurrency=$amountCurrency, isLive=$isLive, maxPayoutAmount=$maxPayoutAmount, id=$id, secret=$secret, formOnly=$formOnly, payoutMethods=$payoutMethods, status=$status, hideAmountSidebar=$hideAmountSidebar, hideHeader=$hideHeader)"
    }

    override fun describeContents(): Int {
        // Zero means no special objects, such as file descriptors, are flagged in the parcel.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 and the double when present, otherwise only 0. For example, 5.0 writes 1 then
        // 5.0.
        amount?.let { out.writeInt(1); it.let { out.writeDouble(it) } } ?: out.writeInt(0)
        out.writeString(amountCurrency)
        // A boolean takes two ints. For example, true writes 1,1, false writes 1,0 and null writes
        // only 0.
        isLive?.let { out.writeInt(1); it.let { out.writeInt(if(it) 1 else 0) } } ?: out.writeInt(0)
        maxPayoutAmount?.let { out.writeInt(1); it.let { out.writeDouble(it) } } ?: out.writeInt(0)
        out.writeString(id)
        out.writeString(secret)
        formOnly?.let { out.writeInt(1); it.let { out.writeInt(if(it) 1 else 0) } } ?: out.writeInt(0)
        // Writes the flag, then the size, then each item through its own writeToParcel, matching
        // the count-driven read in createFromParcel.
        payoutMethods?.let { out.writeInt(1); out.writeInt(it.size).run { it.forEach { it.writeToParcel(out, flags) } } } ?: out.writeInt(0)
        status?.let { out.writeInt(1);it.writeToParcel(out, flags) } ?: out.writeInt(0)
        hideAmountSidebar?.let { out.writeInt(1); it.let { out.writeInt(if(it) 1 else 0) } } ?: out.writeInt(0)
        hideHeader?.let { out.writeInt(1); it.let { out.writeInt(if(it) 1 else 0) } } ?: out.writeInt(0)
    }
}
