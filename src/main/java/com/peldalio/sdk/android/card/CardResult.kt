/*
 * Holds a card flow's id, status and optional brand settings so the result can be serialized or
 * passed through a Parcel. writeToParcel writes the fields in a fixed order, and Creator reads
 * them back in that same order.
 */
package com.peldalio.sdk.android.card

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings
import kotlinx.serialization.Serializable

@Serializable
data class CardResult(
    val id: String?,
    val status: String?,
    val brandSettings: BrandSettings?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        // An int marker (0 absent, 1 present) comes before the nested BrandSettings so the reader
        // knows whether to parse it.
        if (brandSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brandSettings.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<CardResult> {
        override fun createFromParcel(parcel: Parcel): CardResult {
            // Reads must follow the write order: id, status, then the marker and the optional
            // settings.
            return CardResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BrandSettings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CardResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardResult> = Creator()
    }
}
