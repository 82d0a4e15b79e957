/*
 * Hosts the payout flow. It reads the payout intent id and result type from the launching intent
 * and stores them in the shared PayoutActivityViewModel. It then adds PayoutFragment to the
 * fragment container. A back press ends the activity with RESULT_OK and the latest payout status
 * in the "RESULT" extra, which is null if no status has arrived yet.
 */
package com.peldalio.sdk.android.payout

import android.app.Activity
import android.content.Intent
import com.peldalio.sdk.android.R
import com.peldalio.sdk.android.base.BindingActivity
import com.peldalio.sdk.android.databinding.ActivityPeldalioBinding
import com.peldalio.sdk.android.extensions.addFragment
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.sdk.android.result.ResultType
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PayoutActivity : BindingActivity<ActivityPeldalioBinding>() {

    override val viewModel: PayoutActivityViewModel by viewModel()

    override fun createViewBinding() =
        ActivityPeldalioBinding.inflate(layoutInflater)

    /**
     * Back navigation always reports a result and finishes the activity, instead of using the
     * default back handling.
     */
    override fun onBackPressed() {
        setResult()
    }

    public override fun onViewBound(binding: ActivityPeldalioBinding) {
        val payoutIntentId = intent.extras?.getString("INTENT_ID")
        // A missing "RESULT_TYPE" extra, or one that is not a ResultType, falls back to
        // RESULT_SCREEN_WITH_CALLBACK.
        val type = (intent.extras?.getSerializable("RESULT_TYPE") as? ResultType)
            ?: ResultType.RESULT_SCREEN_WITH_CALLBACK

        // A null or empty id throws here, so the flow stops before any fragment is added.
        if (payoutIntentId.isNullOrEmpty())
            throw IllegalArgumentException("Payout Intent Id is required to start the payout flow")

        // These must be set before the fragment is added, because PayoutFragment reads them from
        // the shared view model when it is bound.
        viewModel.resultType = type
        viewModel.payoutIntentId = payoutIntentId

        addFragment(PayoutFragment(), R.id.fragment_container)
    }

    private fun setResult() {
        Intent().apply {
            putExtra("RESULT", viewModel.payoutStatus?.toIntentDetails())
            this@PayoutActivity.setResult(Activity.RESULT_OK, this)
        }
        this@PayoutActivity.finish()
    }

}
