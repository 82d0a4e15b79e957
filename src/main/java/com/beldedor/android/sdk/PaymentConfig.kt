package com.beldedor.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the sheet charges: [amount] in the currency's smallest unit (e.g. 1000 = 10.00 SAR),
 * [currency] (ISO code), a [description] shown on the merchant's dashboard, the merchant's
 * publishable [apiKey] and [metadata] sent along with the payment (e.g. the order id).
 */
@Parcelize
data class PaymentConfig @JvmOverloads constructor(
    val amount: Int,
    val currency: String = "SAR",
    val description: String,
    val apiKey: String,
    val metadata: Map<String, String> = emptyMap(),
) : Parcelable {

    /** The configuration's errors; empty when the sheet can be shown. */
    fun validate(): Array<String> {
        val errors = ArrayList<String>()
        if (apiKey.isBlank()) errors.add("API key is required")
        if (amount <= 0) errors.add("Amount must be greater than 0")
        if (!Regex("^[A-Za-z]{3}$").matches(currency)) errors.add("Currency must be a 3-letter ISO code")
        if (description.isBlank()) errors.add("Description is required")
        return errors.toTypedArray()
    }
}
