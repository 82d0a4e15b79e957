/*
 * Starts PaymentSheetActivity with the config in EXTRA_CONFIG and turns its reply back into a
 * PaymentSheetResult.
 */
package com.beldedor.android.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.PaymentSheetResult

/** Opens the payment sheet for a configuration and reads back how it ended. */
class PaymentSheetContract : ActivityResultContract<PaymentConfig, PaymentSheetResult>() {
    override fun createIntent(context: Context, input: PaymentConfig): Intent =
        Intent(context, PaymentSheetActivity::class.java).putExtra(PaymentSheetActivity.EXTRA_CONFIG, input)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): PaymentSheetResult {
        val result = intent?.getParcelableExtra<PaymentSheetResult>(PaymentSheetActivity.EXTRA_RESULT)
        // A result code other than RESULT_OK, or a missing extra, as when the activity closes
        // without finishWith, is read as Canceled.
        return if (resultCode == Activity.RESULT_OK && result != null) result else PaymentSheetResult.Canceled
    }
}
