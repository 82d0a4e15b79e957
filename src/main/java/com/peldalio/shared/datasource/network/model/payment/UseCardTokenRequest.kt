package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opt-in is required because EncodeDefault is experimental; the body carries card_token_id and an
 * optional cvv.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UseCardTokenRequest(
    @SerialName("card_token_id")
    val cardTokenId: String,
    // Left out of the output entirely while it is null
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val cvv: String? = null
)
