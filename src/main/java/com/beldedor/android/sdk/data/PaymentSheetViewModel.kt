/*
 * Holds the four card fields as MutableLiveData, each checked by a LiveDataValidator, plus status
 * and sheetResult for the activity to observe. The formatters rewrite the Editable in place as the
 * customer types. submit runs every validator, builds the JSON request from the fields and the
 * PaymentConfig, and sends it through PaymentService on the IO dispatcher; the outcome updates
 * status and sheetResult.
 */
package com.beldedor.android.sdk.data

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.PaymentSheetResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Currency

/**
 * The card form of the payment sheet: the four fields with their checks, the amount labels, and
 * the payment sent to the gateway on [submit]. [sheetResult] gets the outcome.
 */
class PaymentSheetViewModel(
    private val config: PaymentConfig,
    private val service: PaymentService = PaymentService(config.apiKey),
) : ViewModel() {

    /** Where the form stands. */
    sealed class Status {
        object Reset : Status()
        object SubmittingPayment : Status()
        data class Failure(val message: String) : Status()
    }

    val name = MutableLiveData("")
    val number = MutableLiveData("")
    val expiry = MutableLiveData("")
    val cvc = MutableLiveData("")

    /**
     * Starts at Reset; while it is SubmittingPayment, submit returns at once.
     */
    private val _status = MutableLiveData<Status>(Status.Reset)
    val status: LiveData<Status> = _status

    /**
     * Null until a payment attempt ends; the activity finishes on the first non-null value.
     */
    private val _sheetResult = MutableLiveData<PaymentSheetResult?>()
    val sheetResult: LiveData<PaymentSheetResult?> = _sheetResult

    /**
     * Rules run in order, so a blank name reports only "Name is required"; "Ann Lee" passes the
     * two-word rule, "Ann" fails it.
     */
    val nameValidator = LiveDataValidator(name, listOf(
        LiveDataValidator.Rule("Name is required") { it.isNotBlank() },
        LiveDataValidator.Rule("Both first and last names are required") { it.trim().split(Regex("\\s+")).size >= 2 },
        LiveDataValidator.Rule("Name may contain letters only") { it.all { c -> c.isLetter() || c.isWhitespace() || c == '-' || c == '\'' } },
    ))

    /**
     * Each rule strips non-digits first, so the spaces added while typing don't count; a number
     * that fails Luhn reports "invalid" before its network is looked at.
     */
    val numberValidator = LiveDataValidator(number, listOf(
        LiveDataValidator.Rule("Credit card number is required") { CardValidation.digits(it).isNotEmpty() },
        LiveDataValidator.Rule("Credit card number is invalid") { CardValidation.digits(it).length in 13..19 && CardValidation.luhn(CardValidation.digits(it)) },
        LiveDataValidator.Rule("Unsupported credit card network") { CardNetwork.of(CardValidation.digits(it)) != null },
    ))

    val expiryValidator = LiveDataValidator(expiry, listOf(
        LiveDataValidator.Rule("Expiry date is required") { it.isNotBlank() },
        LiveDataValidator.Rule("Invalid date") { CardValidation.parseExpiry(it)?.isValid == true },
        LiveDataValidator.Rule("Expired card") { CardValidation.parseExpiry(it)?.expired() == false },
    ))

    val cvcValidator = LiveDataValidator(cvc, listOf(
        LiveDataValidator.Rule("Security code is required") { it.isNotBlank() },
        LiveDataValidator.Rule("Invalid security code") {
            // The expected length follows the number typed so far: 4 for Amex, and 3 for the other
            // networks or when no network matches.
            val length = CardNetwork.of(CardValidation.digits(number.value ?: ""))?.cvcLength ?: 3
            it.length == length && it.all(Char::isDigit)
        },
    ))

    /** The amount as the customer reads it, e.g. "10.00 SAR". */
    val amountLabel: String
        get() {
            // Currency.getInstance throws for an unknown code, so 2 digits are assumed; a
            // pseudo-currency reports -1, which coerceAtLeast turns into 0. Example: 1000 in SAR
            // gives "10.00 SAR".
            val digits = runCatching { Currency.getInstance(config.currency.uppercase()).defaultFractionDigits }.getOrDefault(2)
            return BigDecimal(config.amount).movePointLeft(digits.coerceAtLeast(0)).toPlainString() + " " + config.currency.uppercase()
        }

    /** The pay button's text. */
    val payLabel: String
        get() = "Pay $amountLabel"

    /** Groups the card number's digits by four as the customer types (at most 19 digits). */
    fun creditCardTextChanged(text: Editable) {
        val digits = CardValidation.digits(text.toString()).take(19)
        val formatted = digits.chunked(4).joinToString(" ")
        // Replacing the text fires this listener again; that pass finds the text already formatted
        // and stops. Example: "42424242" becomes "4242 4242".
        if (formatted != text.toString()) text.replace(0, text.length, formatted)
    }

    /** Shapes the expiry as "MM / YY" as the customer types. */
    fun expiryChanged(text: Editable) {
        // Six digits allow a four-digit year: "122030" becomes "12 / 2030", and "1225" becomes "12
        // / 25".
        val digits = CardValidation.digits(text.toString()).take(6)
        val formatted = when {
            digits.length <= 2 -> digits
            else -> digits.substring(0, 2) + " / " + digits.substring(2)
        }
        // "12 / " is left as it is, so deleting the last year digit keeps the separator instead of
        // snapping back to "12".
        if (formatted != text.toString() && !(digits.length == 2 && text.toString() == "$digits / ")) {
            text.replace(0, text.length, formatted)
        }
    }

    /** Checks every field and, when all pass, sends the payment; does nothing while one is sent. */
    fun submit() {
        if (_status.value == Status.SubmittingPayment) return
        // map runs every validator before all checks the results, so every failing field shows its
        // error, not only the first one.
        val valid = listOf(nameValidator, numberValidator, expiryValidator, cvcValidator)
            .map { it.validateAndShow() }
            .all { it }
        if (!valid) return
        val expiryDate = CardValidation.parseExpiry(expiry.value ?: "") ?: return
        val request = JSONObject()
            .put("amount", config.amount)
            .put("currency", config.currency.uppercase())
            .put("description", config.description)
            .put("metadata", JSONObject(config.metadata as Map<*, *>))
            .put("source", JSONObject()
                .put("type", "creditcard")
                .put("name", (name.value ?: "").trim())
                .put("number", CardValidation.digits(number.value ?: ""))
                .put("month", expiryDate.month)
                .put("year", expiryDate.year)
                .put("cvc", cvc.value ?: ""))
        // This is set before the launch, so a second tap during the request returns at the guard
        // above.
        _status.value = Status.SubmittingPayment
        viewModelScope.launch {
            // The blocking HTTP call runs on the IO dispatcher; runCatching turns any exception,
            // including a JSON parse error, into a failure.
            val outcome = runCatching { withContext(Dispatchers.IO) { service.create(request) } }
            outcome.onSuccess { payment ->
                _status.value = Status.Reset
                // Completed covers declined payments too; Payment.isPaid tells them apart.
                _sheetResult.value = PaymentSheetResult.Completed(payment)
            }.onFailure { e ->
                val message = e.message ?: "Payment failed"
                // The form keeps the message in Failure, and Failed carries it to the caller.
                _status.value = Status.Failure(message)
                _sheetResult.value = PaymentSheetResult.Failed(message)
            }
        }
    }

    /** Builds the view model for a configuration. */
    class Factory(private val config: PaymentConfig) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory builds this view model whatever class is
         * asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentSheetViewModel(config) as T
    }
}
