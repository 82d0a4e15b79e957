/*
 * Represents an amount of money as an optional currency string and an optional Double value.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either JSON key may be absent when decoding.
 */
@Keep
@Parcelize
@Serializable
data class OperationAmount(
    @SerialName(value = "currency")
    val currency: String? = null,
    @SerialName(value = "value")
    val value: Double? = null
) : Parcelable
