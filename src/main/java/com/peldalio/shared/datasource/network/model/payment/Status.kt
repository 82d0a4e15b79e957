/*
 * Carries a payment status code and message, serializable and Parcelable for passing between
 * Android components.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A missing code decodes to 0, but an explicit null stays null.
 */
@Parcelize
@Serializable
data class Status(val code: Int? = 0, val message: String? = null) :
  Parcelable
