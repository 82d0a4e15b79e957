/*
 * Describes a payment method that is decoded from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. Creator.createFromParcel rebuilds an instance by reading
 * fields in exactly the order writeToParcel writes them, so the two methods must be changed
 * together. Nullable booleans and the type travel as a presence flag followed by the value.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks a key still decodes; a missing type becomes
 * PAYMENT_METHOD.
 */
@Serializable
data class PaymentMethod(
    val id: String? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required") val confirmationRequired: Boolean? = null,
    val icons: List<String>? = null,
    val type: MethodType? = MethodType.PAYMENT_METHOD,
) : Parcelable {

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Nullable values are preceded by a presence flag (0 = null).
            return PaymentMethod(
                id = parcel.readString(),
                title = parcel.readString(),
                isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                confirmationRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                icons = parcel.createStringArrayList(),
                type = if (parcel.readInt() != 0) MethodType.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: isSelected = false writes 1 then 0, while null writes only 0, which
     * createFromParcel reads as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            isSelected.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            confirmationRequired.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            writeStringList(icons)
            type.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // MethodType writes its own data inline, so MethodType.CREATOR must read back
                    // exactly those values.
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
