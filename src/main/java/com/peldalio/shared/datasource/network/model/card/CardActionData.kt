/*
 * Holds the optional status string inside a card's action data, defaulting to null when absent.
 */
package com.peldalio.shared.datasource.network.model.card

import kotlinx.serialization.Serializable

@Serializable
data class CardActionData(
    val status: String? = null
)
