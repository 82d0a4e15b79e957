package com.peldalio.sdk.android.core

import androidx.activity.result.ActivityResultLauncher
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.result.ResultType
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType

/**
 * Every operation returns Unit and reports its outcome only through the callbacks it is given.
 */
interface PeldaLioSDK {

    /**
     * metaData may be null. On success the methods value may be null, but the intent details are
     * always given.
     */
    fun proceedWithMethod(
        intentId: String,
        intentType: IntentType,
        methodId: String,
        methodType: MethodType,
        metaData: MethodMetaData?,
        onSuccess: (IntentMethods?, IntentDetails) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType,
        onSuccess: (IntentMethods?, IntentDetails) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * The callback receives a String paired with a ResultType.
     */
    fun startCardFlow(
        cardToken: String,
        callback: ActivityResultLauncher<Pair<String, ResultType>>,
        resultType: ResultType = ResultType.RESULT_SCREEN_WITH_CALLBACK
    )

    /**
     * intentType defaults to Payment, so other intent types must be passed explicitly.
     */
    fun getIntentMethods(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
        onSuccess: (IntentMethods?) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun getIntentDetails(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
        onSuccess: (IntentDetails?) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Requires the intent id as well as the saved card id; success delivers no value.
     */
    fun deleteSavedCard(
        intentId: String,
        savedCardId: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Renders the payment form for the given intent.
     *
     * @param intentId id of the intent
     * @param intentType type of the intent
     * @param callback receives the intent id, intent type and result type
     * @param resultType how the result screen is presented in the payment flow.
     *  */
    fun renderForm(
        intentId: String,
        intentType: IntentType,
        callback: ActivityResultLauncher<Triple<String, IntentType, ResultType>>,
        resultType: ResultType = ResultType.RESULT_SCREEN_WITH_CALLBACK,
    )
}
