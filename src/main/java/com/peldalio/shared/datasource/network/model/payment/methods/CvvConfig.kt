/*
 * Carries a card security code length, read from the "digits_count" JSON key, defaulting to 0 when
 * absent.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@kotlinx.parcelize.Parcelize
data class CvvConfig(
    @SerialName("digits_count")
    val digitsCount: Int? = 0
) : Parcelable
