/*
 * Carries an optional redirect URL from the JSON key redirect_url, null when the key is absent,
 * and passes it between Android components as a Parcelable.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RedirectData(
    @SerialName(value = "redirect_url")
    val redirectUrl: String? = null
) : Parcelable
