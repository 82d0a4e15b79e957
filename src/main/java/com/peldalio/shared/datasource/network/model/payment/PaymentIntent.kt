/*
 * Models a payment intent decoded from JSON network data, and the same object can be passed
 * between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a missing JSON key decodes to null instead of
 * failing, and SerialName maps the snake_case keys.
 */
@Serializable
@Parcelize
data class PaymentIntent(
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethodsItem>? = null,
    val amount: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("formatted_amount") val formattedAmount: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    val secret: String? = null,
    @SerialName("is_live") val isLive: Boolean? = null,
    val id: String? = null,
    val status: IntentStatus? = null
) : Parcelable {
    /**
     * Prints all nine properties by name, in declaration order.
     */
    override fun toString(): String {
        return "PaymentIntent(paymentMethods=$paymentMethods, amount=$amount, expirationDate=$expirationDate, formattedAmount=$formattedAmount, amountCurrency=$amountCurrency, secret=$secret, isLive=$isLive, id=$id, status=$status)"
    }
}
