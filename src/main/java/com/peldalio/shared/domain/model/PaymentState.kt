/*
 * Lists the five results a payment intent can reach. Every case but Unknown keeps the
 * PaymentInformation behind it, Redirect adds the URL to open and Failed adds the error messages.
 */
package com.peldalio.shared.domain.model

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

/** Where a payment intent stands, from its next_action. */
sealed class PaymentState {
    data class Success(val paymentInformation: PaymentInformation) : PaymentState()
    data class RequireExtraAction(val actions: List<String>, val paymentInformation: PaymentInformation) : PaymentState()
    data class Redirect(val paymentInformation: PaymentInformation, val url: String) : PaymentState()
    data class Failed(val paymentInformation: PaymentInformation, val errors: List<String>) : PaymentState()
    object Unknown : PaymentState()
}
