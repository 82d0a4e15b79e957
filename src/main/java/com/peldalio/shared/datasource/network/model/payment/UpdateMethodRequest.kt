package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Null fields are left out of the encoded output, whatever the format's settings.
@OptIn(ExperimentalSerializationApi::class)
@Serializable data class UpdateMethodRequest(
  @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("payment_method") val paymentMethod: String? = null,
  @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("payout_method") val payoutMethod: String? = null,
  @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("reset_intent") val resetIntent: Boolean? = null
)
