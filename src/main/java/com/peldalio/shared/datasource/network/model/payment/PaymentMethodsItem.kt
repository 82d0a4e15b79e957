/*
 * Describes one payment method option, mapping the snake_case JSON keys onto Kotlin properties and
 * carrying the result between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a JSON object that lacks any of these keys
 * still decodes, and a missing flag reads as null rather than false.
 */
@Parcelize
@Serializable
data class PaymentMethodsItem(
    @SerialName("checkout_icons")
    val checkoutIcons: List<String>? = null,
    @SerialName("payment_method_name")
    val paymentMethodName: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("confirmation_required")
    val confirmationRequired: Boolean? = null,
    @SerialName("use_for_express_checkout")
    val useForExpressCheckout: Boolean? = null,
) : Parcelable
