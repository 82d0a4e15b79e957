/*
 * Shows the payout page in a web view for the id held by the activity's shared view model, and
 * passes status changes from the page to PayoutViewModel. Each payoutData emission is copied into
 * the shared view model so the activity's result carries it. Depending on the result type and
 * whether a redirect is present, it then either closes the activity or swaps in
 * IntentResultFragment. The loading state toggles the progress bar.
 */
package com.peldalio.sdk.android.payout

import androidx.core.view.isVisible
import com.peldalio.sdk.android.R
import com.peldalio.sdk.android.base.BindingFragment
import com.peldalio.sdk.android.databinding.FragmentWebviewBinding
import com.peldalio.sdk.android.extensions.replaceFragment
import com.peldalio.sdk.android.result.IntentResultFragment
import com.peldalio.sdk.android.result.ResultIntentType
import com.peldalio.sdk.android.result.ResultType
import com.peldalio.sdk.android.result.toIntentResult
import com.peldalio.sdk.android.result.toResultStatus
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.util.Type
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PayoutFragment : BindingFragment<FragmentWebviewBinding>() {
    override val viewModel: PayoutViewModel by viewModel()

    private val sharedViewModel: PayoutActivityViewModel by sharedViewModel()

    override fun createViewBinding() =
        FragmentWebviewBinding.inflate(layoutInflater)

    override fun onViewBound(binding: FragmentWebviewBinding) {
        val payoutIntentId = sharedViewModel.payoutIntentId
        viewModel.payoutId = payoutIntentId
        // The URL is the environment's embed base, then the payout type segment, "/", and the
        // intent id.
        setupPayoutView(EnvironmentConstants.ENVIRONMENT.embedUrl + Type.PAYOUT.type + "/" + payoutIntentId)
        setupDataObservers()
    }

    private fun setupDataObservers() {
        viewModel.payoutData.observe(this) { payoutData ->
            sharedViewModel.payoutStatus = payoutData
            // With the callback result screen, a redirect closes the activity through its back
            // handling, and no redirect shows the result screen in the same container.
            if (sharedViewModel.resultType == ResultType.RESULT_SCREEN_WITH_CALLBACK) {
                if (payoutData.actionData?.redirect != null) {
                    requireActivity().onBackPressed()
                } else {
                    requireActivity().replaceFragment(
                        IntentResultFragment.getInstance(
                            ResultIntentType.Payout,
                            payoutData.toResultStatus(),
                            payoutData.toIntentResult(),
                        ),
                        R.id.fragment_container
                    )
                }
            } else {
                // Any other result type skips the result screen and returns the status to the
                // caller right away.
                requireActivity().onBackPressed()
            }
        }
        viewModel.loadingState.observe(this) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }
    }

    private fun setupPayoutView(payoutUrl: String) {
        // Every status reported by the web view is forwarded to the view model.
        binding.paymentView.load(payoutUrl) {
            viewModel.onStatusChanged(it)
        }
    }
}
