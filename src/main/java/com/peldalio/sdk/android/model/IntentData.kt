/*
 * Holds an intent's fields decoded from JSON, with two fields mapped to snake_case keys, and
 * writes the Parcelable round trip by hand. writeToParcel and Creator.createFromParcel read and
 * write the same fields in the same order, so changing one without the other shifts every later
 * field.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class IntentData(
    val amount: AmountData? = null,
    val secret: String? = null,
    @SerialName("expiration_date")
    val expirationDate: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    val id: String? = null,
    val status: IntentStatus? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Nullable values are prefixed with a presence flag
            if (amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                amount.writeToParcel(this, flags)
            }
            // writeString carries null itself, so these strings need no presence flag.
            writeString(secret)
            writeString(expirationDate)
            if (isLive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // isLive takes one or two ints: null writes 0, false writes 1 then 0, and true
                // writes 1 then 1.
                writeInt(if (isLive) 1 else 0)
            }
            writeString(id)
            // Status is written as a Parcelable and read back with this class's class loader.
            writeParcelable(status, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentData> = Creator()
    }

    class Creator : Parcelable.Creator<IntentData> {
        override fun createFromParcel(parcel: Parcel): IntentData {
            return IntentData(
                amount = if (parcel.readInt() == 0) null else parcelableCreator<AmountData>().createFromParcel(parcel),
                secret = parcel.readString(),
                expirationDate = parcel.readString(),
                isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                id = parcel.readString(),
                status = parcel.readParcelable(IntentData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<IntentData?> {
            return arrayOfNulls(size)
        }
    }
}
