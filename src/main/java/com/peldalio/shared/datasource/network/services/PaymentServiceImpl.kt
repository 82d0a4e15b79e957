/*
 * Exposes the backend's payment, payout and card endpoints behind PaymentService, using one shared
 * Ktor HttpClient and the base URL from Environment. Each method builds a URL by concatenating
 * that base URL, a route suffix and an ID, then sends a single GET, POST or DELETE request. POST
 * and DELETE calls send a JSON request model. Each response body is deserialized into the method's
 * declared return type. The class keeps no state between calls, so the methods are independent of
 * one another.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.card.DeleteSavedCardRequest
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.SubmitReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.UseCardTokenRequest
import com.peldalio.shared.datasource.network.model.payment.UseSelfWalletRequest
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.Environment
import com.peldalio.shared.util.Type
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Implementation for [PaymentService]
 *
 */
internal class PaymentServiceImpl(
    private val environment: Environment,
    private val httpClient: HttpClient
) : PaymentService {

    override suspend fun getPaymentInformation(paymentId: String): PaymentIntentData {

        val response = httpClient.get {
            // The ID is appended exactly as given, with no separator added, so any slash between
            // the base URL, the suffix and the ID must already be part of those strings.
            url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId)
        }

        // body() takes its target type from the declared return type, so changing the return type
        // changes how the JSON is decoded.
        return response.body()
    }

    override suspend fun getPayoutInformation(payoutId: String): PayoutDetails {

        val response = httpClient.get {
            url(environment.baseUrl + Type.PAYOUT.resultSuffix + payoutId)
        }

        return response.body()
    }


    override suspend fun usePaymentMethod(paymentId: String, methodId: String): PaymentIntentData {
        val response = httpClient.post {
            // This uses the same update-method route as resetPaymentSelectedMethod. Only
            // paymentMethod is set, and the other fields keep the request model's defaults.
            url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId + "/update-method/")
            contentType(ContentType.Application.Json)
            setBody(UpdateMethodRequest(paymentMethod = methodId))
        }

        return response.body()
    }

    override suspend fun usePayoutMethod(payoutId: String, methodId: String): PayoutDetails {
        val response = httpClient.post {
            url(environment.baseUrl + Type.PAYOUT.resultSuffix + payoutId + "/update-method/")
            contentType(ContentType.Application.Json)
            // This mirrors usePaymentMethod but fills payoutMethod instead and targets the payout
            // route, so the two calls differ only in the suffix and in which field is set.
            setBody(UpdateMethodRequest(payoutMethod = methodId))
        }

        return response.body()
    }

    override suspend fun useSavedCard(
        paymentId: String,
        cardToken: String,
        cardId: String?
    ): PaymentIntentData {
        val response = httpClient.post {
            // The saved card's token travels in the JSON body, while the payment ID is the only
            // part of the path that varies.
            url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId + "/card_token/")
            contentType(ContentType.Application.Json)
            setBody(
                UseCardTokenRequest(
                    cardTokenId = cardToken,
                    cvv = cardId
                )
            )
        }

        return response.body()

    }

    override suspend fun useSelfWallet(paymentId: String): PaymentIntentData {

        val response =
            httpClient.post {
                url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId + "/SELFSERVE_WALLET/")
                contentType(ContentType.Application.Json)
                // The body is always the constant flag true, so paymentId is the only input that
                // changes between calls.
                setBody(UseSelfWalletRequest(true))
            }

        return response.body()
    }

    override suspend fun resetPaymentSelectedMethod(paymentId: String): PaymentIntentData {
        val response =
            httpClient.post {
                url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId + "/update-method/")
                contentType(ContentType.Application.Json)
                // Both method fields are null and resetIntent is true. This body is identical to
                // the one in resetPayoutSelectedMethod, so only the URL tells the server whether a
                // payment or a payout is being reset.
                setBody(UpdateMethodRequest(paymentMethod = null, payoutMethod = null, resetIntent = true))
            }

        return response.body()
    }

    override suspend fun resetPayoutSelectedMethod(payoutId: String): PayoutDetails {
        val response =
            httpClient.post {
                url(environment.baseUrl + Type.PAYOUT.resultSuffix + payoutId + "/update-method/")
                contentType(ContentType.Application.Json)
                setBody(UpdateMethodRequest(paymentMethod = null, payoutMethod = null, resetIntent = true))
            }

        return response.body()
    }

    override suspend fun getCardInformation(cardId: String): CardDetails {
        val response = httpClient.get {
            url(environment.baseUrl + Type.CARDS.resultSuffix + cardId)
        }

        return response.body()
    }

    override suspend fun deleteSavedCard(cardId: String, cardToken: String): StatusResponse {
        val response =
            httpClient.delete {
                // Unlike the other calls, this path is a fixed string rather than a route suffix.
                // The card ID goes in the path and the token goes in a JSON body sent with the
                // DELETE.
                url(environment.baseUrl + "client/card_tokens/" + cardId + "/")
                contentType(ContentType.Application.Json)
                setBody(DeleteSavedCardRequest(cardToken))
            }

        return response.body()
    }

    override suspend fun submitReceipt(paymentId: String, receipt: String): PaymentInformation {
        val response =
            httpClient.post {
                url(environment.baseUrl + Type.PAYMENT.resultSuffix + paymentId + "/receipt/")
                contentType(ContentType.Application.Json)
                setBody(SubmitReceiptRequest(receipt))
            }

        // The reply is decoded as PaymentInformation, not the PaymentIntentData that the other
        // payment calls return.
        return response.body()
    }
}
