package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Where the currency goes around an amount, and whether it is the symbol or the code.
 */
public enum CurrencyFormat {
    @SerializedName("amount-currency-symbol")
    amountCurrencySymbol,
    @SerializedName("amount-currency-code")
    amountCurrencyCode,
    @SerializedName("currency-symbol-amount")
    currencySymbolAmount,
    @SerializedName("currency-code-amount")
    currencyCodeAmount
}
