package com.peldalio.sdk.android.common

/** The kind of intent a form or a headless call is about. */
enum class IntentType {
    Payment,
    Payout,
}
