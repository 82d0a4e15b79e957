/*
 * Carries the server's branding fields, decoded by kotlinx.serialization and passed between
 * Android components through a hand-written Parcelable. Missing keys decode to null because of the
 * defaults. toModel copies the five fields into BrandSettingsModel together with the two hide
 * flags the caller gives.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The merchant's branding as the server sends it (snake_case keys); every key may be absent.
 */
@Serializable
data class BrandSettingsData(
    @SerialName("brand_primary_color") val brandPrimaryColor: String? = null,
    @SerialName("brand_accent_color") val brandAccentColor: String? = null,
    @SerialName("icon") val icon: String? = null,
    @SerialName("privacy_policy") val privacyPolicy: String? = null,
    @SerialName("terms_of_service") val termsOfService: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so any
     * reorder or new field must change both sides together, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandPrimaryColor)
        dest.writeString(brandAccentColor)
        dest.writeString(icon)
        dest.writeString(privacyPolicy)
        dest.writeString(termsOfService)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandSettingsData> = object : Parcelable.Creator<BrandSettingsData> {
            // readString returns null for a null written by writeString, so absent fields survive
            // the round trip.
            override fun createFromParcel(source: Parcel): BrandSettingsData = BrandSettingsData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<BrandSettingsData?> = arrayOfNulls(size)
        }
    }
}

/**
 * The branding as the SDK's screens use it; the intent's own hide flags are added.
 */
fun BrandSettingsData.toModel(hideHeader: Boolean?, hideAmountSidebar: Boolean?): BrandSettingsModel =
    BrandSettingsModel(
        brandPrimaryColor = brandPrimaryColor,
        brandAccentColor = brandAccentColor,
        icon = icon,
        privacyPolicy = privacyPolicy,
        termsOfService = termsOfService,
        hideHeader = hideHeader,
        hideAmountSidebar = hideAmountSidebar,
    )
