/*
 * Groups a transaction, a redirect and native payment data decoded from one JSON object, and can
 * be passed between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each part defaults to null when its key is absent, so callers must check each one.
 */
@Parcelize
@Serializable
data class PaymentActionData(
  @SerialName("transaction") val transaction: Transaction? = null,
  @SerialName("redirect") val redirect: Redirect? = null,
  @SerialName("native_pay_data") val nativePaymentData: NativePaymentData? = null
) : Parcelable
