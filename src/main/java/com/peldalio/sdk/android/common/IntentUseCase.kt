package com.peldalio.sdk.android.common

import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.di.PaymentInformationModule

internal class IntentUseCase(private val paymentModule: PaymentInformationModule) {

    /**
     * Get the details for a given intent
     * @param intentId string, id of the intent
     * @param intentType [IntentType] of the intent
     * @param onSuccess function called in case of success with [IntentDetails]
     * @param onFail function called in case of failure with [Throwable] containing the error
     */
    fun getIntentDetails(
        intentId: String,
        intentType: IntentType,
        onSuccess: (intent: IntentDetails) -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        // Picking the function reference first lets one collect path serve both intent types.
        val getInformation = when (intentType) {
            IntentType.Payment -> paymentModule.payment::getPaymentInformation
            IntentType.Payout -> paymentModule.payment::getPayoutInformation
        }
        // Data takes precedence: an error is reported only when data is null, and nothing is
        // reported when both are null.
        getInformation(intentId).collectCommon {
            it.data?.let { data ->
                val intentDetails = when (intentType) {
                    // The casts rely on getInformation having been picked from the same
                    // intentType, so the two when blocks must stay matched or a ClassCastException
                    // is thrown.
                    IntentType.Payment -> (data as PaymentIntentData).data?.toIntentDetails()
                    IntentType.Payout -> (data as PayoutDetails).data?.toIntentDetails()
                }
                // If the response carries data but its inner data is null, neither onSuccess nor
                // onFail is called.
                if (intentDetails != null) {
                    onSuccess(intentDetails)
                }
            } ?: run {
                it.error?.let { error ->
                    onFail(error)
                }
            }
        }
    }

    /**
     * Fetching all available methods
     * @param paymentIntentId string, id of the intent
     * @param intentType [IntentType] of the intent
     * @param onSuccess function called in case of success with [IntentMethods]
     * @param onFail function called in case of failure with [Throwable] containing the error
     */
    fun getIntentMethods(
        paymentIntentId: String,
        intentType: IntentType,
        onSuccess: (availableMethods: IntentMethods) -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        paymentModule.payment
            .getIntentMethods(paymentIntentId, intentType.toKmmType())
            .collectCommon {
                // Data and error are checked independently here, so one result can trigger both
                // callbacks, or neither when both are null.
                it.data?.let { availableMethods ->
                    onSuccess(availableMethods)
                }
                it.error?.let { error ->
                    onFail(error)
                }
            }
    }

    /**
     * Proceed with methods
     * @param intentId string, id of the intent
     * @param selectedMethodId string, id of the selected method
     * @param methodType [MethodType] of the selected method
     * @param intentType [IntentType] of the intent
     * @param data on [MethodMetaData] data specific to this selected method
     * @param onSuccess function called in case of success with [IntentMethods] and [IntentDetails]
     * @param onFail function called in case of failure with [Throwable] containing the error
     */
    fun proceedWithMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        intentType: IntentType,
        data: MethodMetaData? = null,
        onSuccess: (IntentMethods, IntentDetails) -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        // Both references take the same arguments, so data is passed unchanged, including null,
        // for either intent type.
        val proceedMethod = when (intentType) {
            IntentType.Payment -> paymentModule.payment::proceedWithPaymentMethod
            IntentType.Payout -> paymentModule.payment::proceedWithPayoutMethod
        }
        proceedMethod(intentId, selectedMethodId, methodType, data).collectCommon {
            it.data?.let { result ->
                val intentDetails = when (intentType) {
                    // result.first holds the refreshed methods and result.second the intent, whose
                    // concrete type follows intentType; the cast fails if proceedMethod and this
                    // branch disagree.
                    IntentType.Payment -> (result.second as PaymentInformation).toIntentDetails()
                    IntentType.Payout -> (result.second as PayoutData).toIntentDetails()
                }

                onSuccess(
                    result.first,
                    intentDetails,
                )
            } ?: run {
                it.error?.let { error ->
                    onFail(error)
                }
            }
        }
    }

    /**
     * Reset selected method
     * @param intentId string, id of the intent
     * @param intentType [IntentType] of the intent
     * @param onSuccess function called in case of success with [IntentMethods] and [IntentDetails]
     * @param onFail function called in case of failure with [Throwable] containing the error
     */
    fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType,
        onSuccess: (IntentMethods, IntentDetails) -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        val resetMethod = when (intentType) {
            IntentType.Payment -> paymentModule.payment::resetPaymentSelectedMethod
            IntentType.Payout -> paymentModule.payment::resetPayoutSelectedMethod
        }
        resetMethod(intentId).collectCommon {
            it.data?.let { result ->
                val intentDetails = when (intentType) {
                    // result.second is PaymentInformation or PayoutData depending on which reset
                    // function was chosen above, so both when blocks must branch on the same
                    // intentType.
                    IntentType.Payment -> (result.second as PaymentInformation).toIntentDetails()
                    IntentType.Payout -> (result.second as PayoutData).toIntentDetails()
                }
                onSuccess(
                    result.first,
                    intentDetails,
                )
            } ?: run {
                it.error?.let { error ->
                    onFail(error)
                }
            }
        }
    }

    /**
     * Delete customer's saved card
     * @param cardTokenId string, Customer saved card token id
     * @param intentSecret string, Secret of the intent
     * @param onSuccess function called in case of success
     * @param onFail function called in case of failure with [Throwable] containing the error
     */
    fun deleteSavedCard(
        cardTokenId: String,
        intentSecret: String,
        onSuccess: () -> Unit,
        onFail: (Throwable) -> Unit,
    ) {
        paymentModule.payment
            .deleteSavedCard(cardTokenId, intentSecret)
            .collectCommon {
                // The response body is ignored; any non-null data counts as a successful deletion.
                it.data?.let { response ->
                    onSuccess()
                }
                it.error?.let { error ->
                    onFail(error)
                }
            }
    }
}
