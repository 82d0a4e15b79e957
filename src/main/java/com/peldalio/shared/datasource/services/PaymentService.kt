/*
 * Suspending server calls on payment, payout and card intents; all of them but getCardInformation,
 * which takes a card token, are keyed by an intent id. Most payment calls answer with
 * PaymentIntentData, submitReceipt with PaymentInformation, and every payout call with
 * PayoutDetails.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails

interface PaymentService {

    suspend fun deleteSavedCard(intentId: String, cardId: String): StatusResponse

    suspend fun getCardInformation(cardToken: String): CardDetails

    suspend fun getPaymentInformation(intentId: String): PaymentIntentData

    suspend fun getPayoutInformation(intentId: String): PayoutDetails

    suspend fun resetPaymentSelectedMethod(intentId: String): PaymentIntentData

    suspend fun resetPayoutSelectedMethod(intentId: String): PayoutDetails

    suspend fun submitReceipt(intentId: String, receipt: String): PaymentInformation

    suspend fun usePaymentMethod(intentId: String, methodId: String): PaymentIntentData

    suspend fun usePayoutMethod(intentId: String, methodId: String): PayoutDetails

    /**
     * The cvc is nullable, so a saved card can be used without one.
     */
    suspend fun useSavedCard(intentId: String, cardId: String, cvc: String?): PaymentIntentData

    suspend fun useSelfWallet(intentId: String): PaymentIntentData
}
