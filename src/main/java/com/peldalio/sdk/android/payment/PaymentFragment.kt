/*
 * Loads the hosted payment page for the activity's payment intent id into the payment view and
 * passes each status it reports to PaymentViewModel. When that view model emits payment data, the
 * fragment copies it into the activity-scoped view model so the activity can return it. It then
 * either swaps in a result screen or triggers the activity's back handling, which sets the result
 * and closes. The loading state drives the progress bar.
 */
package com.peldalio.sdk.android.payment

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

class PaymentFragment : BindingFragment<FragmentWebviewBinding>() {

    override val viewModel: PaymentViewModel by viewModel()
    private val sharedViewModel by sharedViewModel<PaymentActivityViewModel>()

    override fun createViewBinding(): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(layoutInflater)
    }

    override fun onViewBound(binding: FragmentWebviewBinding) {
        val paymentIntentId = sharedViewModel.paymentIntentId
        viewModel.paymentId = paymentIntentId
        val baseUrl = EnvironmentConstants.ENVIRONMENT.embedUrl
        val type = Type.PAYMENT.type
        // The URL is the environment's embed base, then the payment type segment, a slash and the
        // intent id. No separator is inserted between the base and the type.
        setupPaymentView("$baseUrl$type/$paymentIntentId")
        setupDataObservers()
    }

    private fun setupPaymentView(url: String) {
        binding.paymentView.load(url) { status ->
            viewModel.onStatusChanged(status)
        }
    }

    private fun setupDataObservers() {
        viewModel.paymentData.observe(this) {
            sharedViewModel.paymentData = it
            // The result screen appears only in RESULT_SCREEN_WITH_CALLBACK mode when the payment
            // carries no redirect. Any redirect, or the other mode, closes the flow at once.
            if (sharedViewModel.resultType == ResultType.RESULT_SCREEN_WITH_CALLBACK &&
                it.actionData?.redirect == null
            ) {
                requireActivity().replaceFragment(
                    IntentResultFragment.getInstance(
                        ResultIntentType.Payment,
                        it.toResultStatus(),
                        it.toIntentResult()
                    ),
                    R.id.fragment_container
                )
            } else {
                // This reaches PaymentActivity.onBackPressed, which returns the payment data
                // stored just above.
                requireActivity().onBackPressed()
            }
        }
        viewModel.loadingState.observe(this) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }
    }
}
