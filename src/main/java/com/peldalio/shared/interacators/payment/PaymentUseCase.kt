/*
 * Exposes payment, payout and card-intent operations as flows of DataState values, each built by
 * the private executeCatching helper. Every public method hands a suspending block to that helper,
 * which emits loading, then the block's result as data, or an error state when the block throws.
 * The method-selection and reset calls return both the intent's methods, converted by
 * toPaymentMethods or toPayoutMethods, and the data payload from the same response. Work happens
 * only when a returned flow is collected, and each collection repeats the service call.
 */
package com.peldalio.shared.interacators.payment

import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.toCardState
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payment.methods.toPaymentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.toPayoutMethods
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.domain.model.CardState
import com.peldalio.shared.domain.util.CommonFlow
import com.peldalio.shared.domain.util.DataState
import com.peldalio.shared.domain.util.asCommonFlow
import com.peldalio.shared.errorhandling.AppException
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import com.peldalio.shared.util.Type
import kotlinx.coroutines.flow.flow

internal class PaymentUseCase(
    private val paymentService: PaymentService
) {
    fun getPaymentInformation(
        paymentId: String
    ): CommonFlow<DataState<PaymentIntentData?>> = executeCatching {
        paymentService.getPaymentInformation(paymentId)
    }

    fun getPayoutInformation(
        payoutId: String
    ): CommonFlow<DataState<PayoutDetails?>> = executeCatching {
        paymentService.getPayoutInformation(payoutId)
    }

    fun getCardInformation(
        cardIntentId: String
    ): CommonFlow<DataState<CardState?>> = executeCatching {
        // The raw card response is converted by toCardState before it is emitted, so callers
        // receive the domain CardState rather than the network model.
        val res = paymentService.getCardInformation(cardIntentId)
        res.toCardState()
    }

    fun getIntentMethods(
        paymentIntentId: String,
        type: Type
    ): CommonFlow<DataState<IntentMethods?>> = executeCatching {
        // Payment and payout intents reuse the same information endpoints as getPaymentInformation
        // and getPayoutInformation, then convert the result into IntentMethods; any other Type
        // throws an AppException, which executeCatching emits unchanged as an error state.
        when (type) {
            Type.PAYMENT -> paymentService.getPaymentInformation(paymentIntentId).toPaymentMethods()
            Type.PAYOUT -> paymentService.getPayoutInformation(paymentIntentId).toPayoutMethods()
            else -> throw AppException(message = "Invalid intent type, Card intent is not supported yet")
        }
    }

    fun deleteSavedCard(
        cardTokenId: String,
        intentSecret: String
    ): CommonFlow<DataState<StatusResponse?>> = executeCatching {
        paymentService.deleteSavedCard(cardTokenId, intentSecret)
    }

    fun proceedWithPaymentMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        data: MethodMetaData? = null
    ):
            CommonFlow<DataState<Pair<IntentMethods, PaymentInformation>?>> =
        executeCatching {
            // Payment and express methods share usePaymentMethod, the customer balance ignores
            // selectedMethodId, and a saved card passes selectedMethodId as the card id; any other
            // MethodType ends as an error state.
            val intentData = when (methodType) {
                MethodType.PAYMENT_METHOD, MethodType.EXPRESS_METHOD ->
                    paymentService.usePaymentMethod(
                        intentId = intentId,
                        methodId = selectedMethodId
                    )
                MethodType.CUSTOMER_BALANCE ->
                    paymentService.useSelfWallet(intentId = intentId)
                // cvc is null whenever no metadata is passed, since data defaults to null.
                MethodType.SAVE_CARD ->
                    paymentService.useSavedCard(
                        intentId = intentId,
                        cardId = selectedMethodId,
                        cvc = data?.cvv
                    )
                else -> throw AppException(
                    message = "method type $methodType is not supported in payment intents"
                )
            }
            val intentMethods = intentData.toPaymentMethods()
            // If the response carries no data, the non-null assertion throws inside the block, and
            // executeCatching reports it as an error state through NetworkErrorMapper instead of
            // emitting data.
            Pair(intentMethods, intentData.data!!)
        }

    fun proceedWithPayoutMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        data: MethodMetaData? = null
    ):
            CommonFlow<DataState<Pair<IntentMethods, PayoutData>?>> =
        executeCatching {
            // Only PAYOUT_METHOD is accepted here; every other type becomes an AppException error
            // state.
            val intentData = when (methodType) {
                MethodType.PAYOUT_METHOD ->
                    paymentService.usePayoutMethod(
                        intentId = intentId,
                        methodId = selectedMethodId
                    )
                else -> throw AppException(
                    message = "method type $methodType is not supported in payout intents"
                )
            }
            val intentMethods = intentData.toPayoutMethods()
            Pair(intentMethods, intentData.data!!)
        }

    fun resetPaymentSelectedMethod(
        intentId: String
    ): CommonFlow<DataState<Pair<IntentMethods, PaymentInformation>?>> =
        executeCatching {
            // A reset returns the refreshed intent in the same pair shape as
            // proceedWithPaymentMethod, so callers can handle both results the same way.
            val intentData = paymentService.resetPaymentSelectedMethod(
                intentId
            )
            val intentMethods = intentData.toPaymentMethods()
            Pair(intentMethods, intentData.data!!)
        }

    fun resetPayoutSelectedMethod(
        intentId: String
    ): CommonFlow<DataState<Pair<IntentMethods, PayoutData>?>> =
        executeCatching {
            val intentData = paymentService.resetPayoutSelectedMethod(
                intentId
            )
            val intentMethods = intentData.toPayoutMethods()
            Pair(intentMethods, intentData.data!!)
        }

    fun submitPaymentReceipt(paymentIntentId: String, receipt: String):
            CommonFlow<DataState<PaymentInformation?>> =
        executeCatching {
            paymentService.submitReceipt(paymentIntentId, receipt)
        }

}

/**
 * Shared by every PaymentUseCase method: loading is emitted before the block runs, so a collector
 * sees loading first and then exactly one of data or error. crossinline is required because the
 * block is invoked inside the flow lambda rather than directly in this function.
 */
private inline fun <T> executeCatching(crossinline block: suspend () -> T): CommonFlow<DataState<T>> {
    return flow {
        try {
            emit(DataState.loading())
            val result = block()
            emit(DataState.data(result))
        } catch (e: Throwable) {
            // AppExceptions thrown by the methods above keep their message; anything else,
            // including a failed non-null assertion, is converted by a new NetworkErrorMapper.
            val appException = if (e is AppException) e else NetworkErrorMapper().mapThrowable(e)
            emit(DataState.error(appException))
        }
    }.asCommonFlow()
}
