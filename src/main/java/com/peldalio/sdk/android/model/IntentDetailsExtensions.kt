@file:JvmName("IntentDetailsInterop")

package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payout.PayoutData

/** The payment intent as handed to the host (see IntentResultKt.toIntentDetails). */
fun PaymentInformation.toIntentDetails(): IntentDetails = IntentResultKt.toIntentDetails(this)

/** The payout intent as handed to the host (see IntentResultKt.toIntentDetails). */
fun PayoutData.toIntentDetails(): IntentDetails = IntentResultKt.toIntentDetails(this)
