/*
 * Holds one transaction operation decoded from JSON by kotlinx.serialization, with every field
 * nullable and defaulting to null, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields into a Parcel in a fixed order, and the CREATOR's
 * createFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class TransactionOperation(
    val amount: OperationAmount? = null,
    @SerialName("refund_type")
    val refundType: String? = null,
    val statuses: List<OperationStatus>? = null,
    val id: String? = null,
    val type: String? = null,
    val status: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A Parcel stores no field names, so reordering a write here without the matching read shifts
     * every later value.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        amount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // No presence flag is needed because writeString records null itself.
        parcel.writeString(refundType)

        statuses?.let {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many to read; two
            // statuses give 1, 2, then both entries.
            parcel.writeInt(it.size)
            statuses.forEach { status ->
                status.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionOperation> {
            override fun createFromParcel(parcel: Parcel): TransactionOperation {
                val hasAmount = parcel.readInt()
                val amount = if (hasAmount != 0) {
                    parcelableCreator<OperationAmount>().createFromParcel(parcel)
                } else {
                    null
                }
                val refundType = parcel.readString()
                // An empty list was written as flag 1 and size 0, so it returns as an empty list,
                // not null.
                val statuses = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<OperationStatus>(size).apply {
                        for (i in 0 until size) {
                            // Each nested read must consume exactly what
                            // OperationStatus.writeToParcel wrote, or the strings after it are
                            // misread.
                            add(parcelableCreator<OperationStatus>().createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }

                val id = parcel.readString()
                val type = parcel.readString()
                val status = parcel.readString()
                return TransactionOperation(amount = amount, refundType = refundType,
                    statuses = statuses, id = id, type = type, status = status)
            }

            override fun newArray(size: Int): Array<TransactionOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
