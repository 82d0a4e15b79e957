/*
 * Every field defaults to null, so a partial error body still decodes.
 */
package com.peldalio.shared.errorhandling

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The server's error body: {"error":{"code":..,"message":..,"errors":[..]}}.
 */
@Serializable
data class NetworkApiErrorResponseModel(
    val error: NetworkApiError? = null,
) {
    /**
     * errors stays as raw JSON elements, so entries of any JSON type decode.
     */
    @Serializable
    data class NetworkApiError(
        val code: Int? = null,
        val message: String? = null,
        val errors: List<JsonElement>? = null,
    )
}
