/*
 * Models a payout method that kotlinx.serialization decodes from JSON, with confirmation_required
 * mapped to confirmationRequired, and that Android passes between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order: id, title,
 * isSelected, confirmationRequired, icons, type.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayoutMethod(
  val id: String? = null,
  val title: String? = null,
  val isSelected: Boolean? = null,
  @SerialName("confirmation_required")
  val confirmationRequired: Boolean? = null,
  val icons: List<String>? = null,
  val type: MethodType? = MethodType.PAYOUT_METHOD,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PayoutMethod> = Creator()
  }

  class Creator : Parcelable.Creator<PayoutMethod> {
    // Nullable booleans are written as a presence flag followed by the value.
    override fun createFromParcel(parcel: Parcel): PayoutMethod =
      PayoutMethod(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else MethodType.CREATOR.createFromParcel(parcel)
      )

    override fun newArray(size: Int): Array<PayoutMethod?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(title)
    if (isSelected == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // For example, false writes 1 then 0, while null writes only 0, so the reader skips the
      // value read.
      out.writeInt(if (isSelected) 1 else 0)
    }
    if (confirmationRequired == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (confirmationRequired) 1 else 0)
    }
    out.writeStringList(icons)
    if (type == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // MethodType writes its own fields after the flag, and MethodType.CREATOR reads them back.
      type.writeToParcel(out, flags)
    }
  }
}
