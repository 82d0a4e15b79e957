package com.peldalio.shared.datasource.network.model.sandbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One demo intent of the sandbox: its id (to open with renderForm or startCardFlow) and what it is.
 */
@Serializable
data class DemoIntentItem(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val amount: String? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    val status: String? = null,
)
