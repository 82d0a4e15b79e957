@file:JvmName("MethodsExtensionsInterop")

package com.peldalio.shared.datasource.network.model.payment.methods

import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails

/** The methods a payment intent offers (see MethodsExtensionsKt.toPaymentMethods). */
fun PaymentIntentData.toPaymentMethods(): IntentMethods = MethodsExtensionsKt.toPaymentMethods(this)

/** The methods a payout intent offers (see MethodsExtensionsKt.toPayoutMethods). */
fun PayoutDetails.toPayoutMethods(): IntentMethods = MethodsExtensionsKt.toPayoutMethods(this)
