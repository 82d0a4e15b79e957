/*
 * Describes an operation's status as five optional strings, decoded from JSON keys of the same
 * names.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial responses still decode, and Parcelable lets the object
 * travel in Android intents or bundles.
 */
@Keep
@Parcelize
@Serializable
data class OperationStatus(
    @SerialName(value = "code")
    val code: String? = null,
    @SerialName(value = "created")
    val created: String? = null,
    @SerialName(value = "id")
    val id: String? = null,
    @SerialName(value = "message")
    val message: String? = null,
    @SerialName(value = "value")
    val value: String? = null
) : Parcelable
