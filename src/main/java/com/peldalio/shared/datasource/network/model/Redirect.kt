/*
 * Carries a redirect URL and strategy, read from the snake_case JSON keys named by SerialName;
 * either value stays null when its key is absent.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Redirect(
    @SerialName("redirect_url")
    val redirectUrl: String? = null,

    @SerialName("redirect_strategy")
    val redirectStrategy: String? = null,
) : Parcelable
