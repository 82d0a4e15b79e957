package com.peldalio.shared.util

/**
 * Intent kinds: [type] is the hosted form's path segment, [resultSuffix] the API path of the
 * intent resource (ending with "/", the intent id follows).
 */
enum class Type(val type: String, val resultSuffix: String) {
    PAYMENT("payment", "client/payment-intents/"),
    PAYOUT("payout", "client/payout-intents/"),
    CARDS("card", "client/card-intents/"),
}
