@file:JvmName("ResultInterop")

package com.peldalio.sdk.android.result

import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.card.CardStatus
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentInformationKt
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentResultKt
import com.peldalio.shared.domain.model.PaymentState
import com.peldalio.shared.domain.model.PayoutState

/** The result screen's status for a payment intent, from its next action. */
fun PaymentInformation.toResultStatus(): ResultStatus =
    when (val state = PaymentInformationKt.toPaymentState(this)) {
        is PaymentState.Success -> ResultStatus.Success
        is PaymentState.Failed -> ResultStatus.Failed
        is PaymentState.RequireExtraAction -> ResultStatus.RequireExtraActions(state.actions)
        else -> ResultStatus.Unknown
    }

/** The result screen's status for a payout intent, from its next action. */
fun PayoutData.toResultStatus(): ResultStatus =
    when (val state = PayoutIntentResultKt.toPayoutState(this)) {
        is PayoutState.Success -> ResultStatus.Success
        is PayoutState.Failed -> ResultStatus.Failed
        is PayoutState.RequireExtraAction -> ResultStatus.RequireExtraActions(state.actions)
        else -> ResultStatus.Unknown
    }

/** The result screen's status for a card intent. */
fun CardStatus.toResultStatus(): ResultStatus =
    when (this) {
        is CardStatus.Success -> ResultStatus.Success
        is CardStatus.Failed, is CardStatus.Error -> ResultStatus.Failed
        else -> ResultStatus.Unknown
    }

/** See IntentResultKt.toIntentResult. */
fun PaymentInformation.toIntentResult(): IntentResult = IntentResultKt.toIntentResult(this)

/** See IntentResultKt.toIntentResult. */
fun PayoutData.toIntentResult(): IntentResult = IntentResultKt.toIntentResult(this)

/** See IntentResultKt.toIntentResult: null unless the card flow succeeded or failed. */
fun CardStatus.toIntentResult(): IntentResult? = IntentResultKt.toIntentResult(this)

/** See IntentResultKt.toIntentResult. */
fun CardResult.toIntentResult(): IntentResult = IntentResultKt.toIntentResult(this)
