/*
 * Runs the payment flow. It reads the payment intent id and result mode from the launching intent,
 * stores them in the activity view model, and shows PaymentFragment in the fragment container. On
 * back press it returns RESULT_OK with the stored payment data converted to intent details, then
 * hands off to the default back handling.
 */
package com.peldalio.sdk.android.payment

import android.content.Intent
import com.peldalio.sdk.android.R
import com.peldalio.sdk.android.base.BindingActivity
import com.peldalio.sdk.android.databinding.ActivityPeldalioBinding
import com.peldalio.sdk.android.extensions.addFragment
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.sdk.android.result.ResultType
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentActivity : BindingActivity<ActivityPeldalioBinding>() {

    override val viewModel: PaymentActivityViewModel by viewModel()

    override fun createViewBinding(): ActivityPeldalioBinding {
        return ActivityPeldalioBinding.inflate(this.layoutInflater)
    }

    override fun onViewBound(binding: ActivityPeldalioBinding) {
        val paymentIntentId = intent.extras?.getString("INTENT_ID")
        // If this extra is missing or is not a ResultType, the mode falls back to
        // RESULT_SCREEN_WITH_CALLBACK.
        val resultType = (intent.extras?.getSerializable("RESULT_TYPE") as? ResultType)
            ?: ResultType.RESULT_SCREEN_WITH_CALLBACK
        // A null or empty id throws before any fragment is added, because PaymentFragment builds
        // its URL from this id.
        if (!paymentIntentId.isNullOrEmpty()) {
            viewModel.paymentIntentId = paymentIntentId
        } else {
            throw IllegalArgumentException("Payment Intent Id is required to start the payment flow")
        }
        viewModel.resultType = resultType
        addFragment(PaymentFragment(), R.id.fragment_container)
    }

    override fun onBackPressed() {
        setResult()
    }

    private fun setResult() {
        val intent = Intent()
        // If no payment data has arrived yet, paymentData is null and the RESULT extra is null.
        intent.putExtra("RESULT", viewModel.paymentData?.toIntentDetails())
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}
