/*
 * Holds an optional transaction and an optional redirect, decoded from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. Each field is
 * parcelled as an int presence flag, 0 for null or 1 followed by the field's own parcel data. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class PayoutActionData(
    val transaction: PayoutTransactionData? = null,
    val redirect: Redirect? = null
) : Parcelable {

    /**
     * Each readInt consumes one presence flag, and only a nonzero flag makes it read the nested
     * object, so an absent field reads nothing further.
     */
    constructor(source: Parcel) : this(
        source.readInt().let { if (it == 0) null else parcelableCreator<PayoutTransactionData>().createFromParcel(source) },
        source.readInt().let { if (it == 0) null else parcelableCreator<Redirect>().createFromParcel(source) },
    )

    override fun describeContents() = 0

    /**
     * Transaction is written before redirect; swapping the order here alone would misalign the
     * constructor's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (transaction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            transaction.writeToParcel(this, flags)
        }
        if (redirect == null) {
            writeInt(0)
        } else {
            writeInt(1)
            redirect.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PayoutActionData> =
            object : Parcelable.Creator<PayoutActionData> {
                override fun createFromParcel(source: Parcel): PayoutActionData {
                    return PayoutActionData(source)
                }

                override fun newArray(size: Int): Array<PayoutActionData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
