/*
 * Reads the PaymentConfig from the launching intent and closes at once when it is missing or
 * invalid; otherwise it binds the layout to a PaymentSheetViewModel. The sheet ends when the view
 * model publishes a sheetResult, or on back while no payment is in flight. Every ending goes
 * through finishWith.
 */
package com.beldedor.android.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beldedor.android.sdk.PaymentConfig
import com.beldedor.android.sdk.PaymentSheetResult
import com.beldedor.android.sdk.R
import com.beldedor.android.sdk.data.PaymentSheetViewModel
import com.beldedor.android.sdk.databinding.ActivityPaymentSheetBinding

/**
 * The card form: the customer enters name, number, expiry and security code and pays; the sheet
 * closes with the gateway's answer, or [PaymentSheetResult.Canceled] on back.
 */
class PaymentSheetActivity : AppCompatActivity() {

    lateinit var binding: ActivityPaymentSheetBinding
        private set

    lateinit var viewModel: PaymentSheetViewModel
        private set

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.getParcelableExtra<PaymentConfig>(EXTRA_CONFIG)
        if (config == null || config.validate().isNotEmpty()) {
            finishWith(PaymentSheetResult.Failed("Invalid payment configuration"))
            // Returning here leaves binding and viewModel uninitialised, so reading them after
            // this early close throws.
            return
        }
        // The provider keeps the view model across configuration changes, so the factory's config
        // is used only when none exists yet.
        viewModel = ViewModelProvider(this, PaymentSheetViewModel.Factory(config))[PaymentSheetViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_sheet)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.sheetResult.observe(this) { result -> if (result != null) finishWith(result) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back does nothing while a payment is being sent, so in that state the sheet
                // closes only with the gateway's outcome.
                if (viewModel.status.value != PaymentSheetViewModel.Status.SubmittingPayment) {
                    finishWith(PaymentSheetResult.Canceled)
                }
            }
        })
    }

    private fun finishWith(result: PaymentSheetResult) {
        // RESULT_OK is set for every ending, Canceled included; the outcome itself travels in
        // EXTRA_RESULT.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_CONFIG = "com.beldedor.android.sdk.CONFIG"
        const val EXTRA_RESULT = "com.beldedor.android.sdk.RESULT"
    }
}
