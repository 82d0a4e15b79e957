/*
 * Carries country, merchant, currency and amount values read from JSON, and can be passed between
 * Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any of these keys still decodes.
 */
@Parcelize
@Serializable
data class NativePaymentData(
  @SerialName("country_code") val countryCode: String? = null,
  @SerialName("merchant_id") val merchantId: String? = null,
  @SerialName("currency_code") val currencyCode: String? = null,
  @SerialName("amount") val amount: Double? = null,
) : Parcelable
