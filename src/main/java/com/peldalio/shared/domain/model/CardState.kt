package com.peldalio.shared.domain.model

import com.peldalio.shared.datasource.network.model.card.CardIntentResult

/** Outcome of a card intent as read from the server. */
sealed class CardState {
    data class Success(val cardResult: CardIntentResult) : CardState()
    data class Failed(val cardResult: CardIntentResult) : CardState()
    data class Error(val errors: List<String>) : CardState()
    object Unknown : CardState()
}
