/*
 * Holds one payout transaction as kotlinx.serialization decodes it from JSON, and lets Android
 * pass it between components as a Parcelable. Every property is nullable with a null default, so a
 * response that lacks any key still decodes, and @SerialName maps the snake_case JSON keys onto
 * the camelCase properties.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import com.peldalio.shared.datasource.network.model.JsonElementListParceler
import com.peldalio.shared.datasource.network.model.JsonObjectParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Parcelize cannot write JsonObject values or lists of JsonElement by itself, so the type
 * parcelers below handle them. The JsonObject parceler covers the billing data, custom fields,
 * provider transaction fields and custom form answers.
 */
@Parcelize
@Serializable
@TypeParceler<JsonObject?, JsonObjectParceler>
@TypeParceler<List<JsonElement>?, JsonElementListParceler>
/**
 * The created date, status and payout method stay raw strings and the amounts are Double, so no
 * parsing or checking of values happens in this class.
 */
data class PayoutTransactionData(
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
    @SerialName("max_payout_amount")
    val maxPayoutAmount: Double? = null,
    @SerialName("payout_method_name")
    val payoutMethodName: String? = null,
    @SerialName("pay_out_method")
    val payoutMethod: String? = null,
    val id: String? = null,
    @SerialName("trx_status")
    val status: String? = null,
    val operations: List<TransactionOperation>? = null,
    @SerialName("provider_transaction_fields")
    val providerTransactionFields: JsonObject? = null,
    @SerialName("custom_form_answers")
    val customFormAnswers: JsonObject? = null,
) : Parcelable
