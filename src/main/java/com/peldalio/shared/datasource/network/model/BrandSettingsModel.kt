/*
 * Holds brand display settings that kotlinx.serialization decodes and Parcelize lets Android pass
 * in bundles; every field defaults to null, so an absent key stays null.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BrandSettingsModel(
    val brandPrimaryColor: String? = null,
    val brandAccentColor: String? = null,
    val icon: String? = null,
    val privacyPolicy: String? = null,
    val termsOfService: String? = null,
    val hideHeader: Boolean? = null,
    val hideAmountSidebar: Boolean? = null,
) : Parcelable
