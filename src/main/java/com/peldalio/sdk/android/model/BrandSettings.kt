/*
 * Carries the merchant's branding as kotlinx JSON and across Android parcels. A hand-written
 * Parcelable has writeToParcel and Creator, which must agree on field order. toBrandSettings
 * copies the shared module's BrandSettingsModel field for field. Every field defaults to null, so
 * JSON that omits keys still decodes.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.BrandSettingsModel
import kotlinx.serialization.Serializable

/**
 * The merchant's branding, as the SDK hands it to the host and its result screen.
 */
@Serializable
data class BrandSettings(
    val brandPrimaryColor: String? = null,
    val brandAccentColor: String? = null,
    val icon: String? = null,
    val privacyPolicy: String? = null,
    val termsOfService: String? = null,
    val hideHeader: Boolean? = null,
    val hideAmountSidebar: Boolean? = null,
) : Parcelable {

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The fields go out in constructor order. The two Boolean? fields use writeValue, which stores
     * a type tag, so a null reads back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandPrimaryColor)
        out.writeString(brandAccentColor)
        out.writeString(icon)
        out.writeString(privacyPolicy)
        out.writeString(termsOfService)
        out.writeValue(hideHeader)
        out.writeValue(hideAmountSidebar)
    }

    class Creator : Parcelable.Creator<BrandSettings> {
        /**
         * Reads in exactly the order writeToParcel wrote; reordering either side shifts every
         * later field into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): BrandSettings = BrandSettings(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        )

        /**
         * Android uses this to size arrays of parcelled items; the slots start null.
         */
        override fun newArray(size: Int): Array<BrandSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSettings> = Creator()
    }
}

/** The same settings as the SDK's public model. */
fun BrandSettingsModel.toBrandSettings(): BrandSettings = BrandSettings(
    brandPrimaryColor = brandPrimaryColor,
    brandAccentColor = brandAccentColor,
    icon = icon,
    privacyPolicy = privacyPolicy,
    termsOfService = termsOfService,
    hideHeader = hideHeader,
    hideAmountSidebar = hideAmountSidebar,
)
