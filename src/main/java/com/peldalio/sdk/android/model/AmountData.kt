/*
 * Holds optional amount fields that can travel in Android bundles via Parcelable and through
 * kotlinx serialization.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AmountData(
    val value: String? = null,
    val formatted: Double? = null,
    val currency: String? = null,
    val maxPayout: Double? = null,
) : Parcelable
