/*
 * Models a payment intent's transaction, decoded from server JSON and passed between components as
 * a Parcelable. Every property defaults to null, so any key may be missing. @SerialName maps the
 * server's snake_case keys, with trx_status arriving as status and created as createdDate.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.JsonElementListParceler
import com.peldalio.shared.datasource.network.model.JsonObjectParceler
import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The transaction of a payment intent, keyed like the payout transaction; every key may be absent.
 */
@Parcelize
@Serializable
@TypeParceler<JsonObject?, JsonObjectParceler>
/**
 * These parcelers store billingData, customFields, providerTransactionFields, customFormAnswers
 * and externalActionMessage as JSON text and parse that text when the object is recreated. A null
 * property is written as a null string and comes back null.
 */
@TypeParceler<List<JsonElement>?, JsonElementListParceler>
data class Transaction(
    @SerialName("billing_data")
    val billingData: JsonObject? = null,
    val amount: Double? = null,
    @SerialName("custom_message")
    val customMessage: String? = null,
    @SerialName("external_action_message")
    val externalActionMessage: List<JsonElement>? = null,
    @SerialName("created")
    val createdDate: String? = null,
    @SerialName("custom_fields")
    val customFields: JsonObject? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    @SerialName("payment_method_name")
    val paymentMethodName: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    val id: String? = null,
    @SerialName("trx_status")
    val status: String? = null,
    val operations: List<TransactionOperation>? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: JsonObject? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: JsonObject? = null,
) : Parcelable
