/*
 * Serializable body holding one required secret string, which has no default.
 */
package com.peldalio.shared.datasource.network.model.card

import kotlinx.serialization.Serializable

@Serializable
data class DeleteSavedCardRequest(
    val secret: String
)
