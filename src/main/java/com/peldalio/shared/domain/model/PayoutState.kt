/*
 * Lists the five results a payout intent can reach. Every case but Unknown keeps its PayoutData,
 * Redirect adds the URL to open and Failed adds the error messages.
 */
package com.peldalio.shared.domain.model

import com.peldalio.shared.datasource.network.model.payout.PayoutData

/** Where a payout intent stands, from its next_action. */
sealed class PayoutState {
    data class Success(val payoutData: PayoutData) : PayoutState()
    data class RequireExtraAction(val actions: List<String>, val payoutData: PayoutData) : PayoutState()
    data class Redirect(val payoutData: PayoutData, val url: String) : PayoutState()
    data class Failed(val payoutData: PayoutData, val errors: List<String>) : PayoutState()
    object Unknown : PayoutState()
}
