package com.beldedor.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the sheet ended. */
sealed class PaymentSheetResult : Parcelable {
    /** The gateway answered: [payment] says whether it was paid or failed. */
    @Parcelize
    data class Completed(val payment: Payment) : PaymentSheetResult()

    /** No payment was made because of an error (network, server, bad answer). */
    @Parcelize
    data class Failed(val message: String) : PaymentSheetResult()

    /** The customer left the sheet. */
    @Parcelize
    object Canceled : PaymentSheetResult()
}

/**
 * A payment as the gateway reports it: [status] is "paid", "failed" or "initiated";
 * [message] the gateway's reason (e.g. "Insufficient funds").
 */
@Parcelize
data class Payment(
    val id: String,
    val status: String,
    val amount: Int,
    val currency: String,
    val description: String?,
    val message: String?,
    val metadata: Map<String, String> = emptyMap(),
) : Parcelable {
    val isPaid: Boolean get() = status.equals("paid", ignoreCase = true)
}
