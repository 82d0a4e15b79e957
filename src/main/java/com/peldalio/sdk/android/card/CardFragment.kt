/*
 * Shows the card page in a web view and turns its status callbacks into the flow's outcome. Page
 * callbacks go to CardViewModel, whose cardStatus is copied into the activity-scoped
 * CardActivityViewModel. Then either a result screen replaces this fragment or the activity's back
 * handling returns that status and finishes.
 */
package com.peldalio.sdk.android.card

import android.view.View
import androidx.lifecycle.Observer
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

internal class CardFragment : BindingFragment<FragmentWebviewBinding>() {
    override val viewModel: CardViewModel by viewModel()

    /**
     * Scoped to the activity, so this is the instance CardActivity filled with the id and result
     * type.
     */
    private val sharedViewModel: CardActivityViewModel by sharedViewModel()

    override fun onViewBound(binding: FragmentWebviewBinding) {
        val cardIntentId = sharedViewModel.cardIntentId
        viewModel.cardIntentId = cardIntentId
        // With embedUrl E, card type T and id abc this loads E + T + "/abc"; no slash is inserted
        // between embedUrl and the type.
        setupCardView(EnvironmentConstants.ENVIRONMENT.embedUrl + Type.CARDS.type + "/" + cardIntentId)
        setupDataObservers()
    }

    private fun setupCardView(url: String) {
        binding.paymentView.load(
            url,
            {
                // Each status the page reports is forwarded here; the observer below reacts to the
                // cardStatus the view model publishes.
                viewModel.onStatusChanged(it)
            },
        )
    }

    private fun setupDataObservers() {
        viewModel
            .cardStatus
            .observe(
                this,
                Observer { status: CardStatus ->
                    sharedViewModel.cardStatus = status
                    // The status is stored in the shared view model first, so it is already there
                    // when CardActivity's setResult reads it on back press.
                    if (sharedViewModel.resultType == ResultType.RESULT_SCREEN_WITH_CALLBACK) {
                        requireActivity().replaceFragment(
                            IntentResultFragment.getInstance(
                                ResultIntentType.Cards,
                                status.toResultStatus(),
                                status.toIntentResult(),

                            ),
                            R.id.fragment_container,
                        )
                    } else {
                        // Any other result type skips the result screen; CardActivity's
                        // onBackPressed returns the status and finishes.
                        requireActivity().onBackPressed()
                    }
                },
            )
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        viewModel
            .loadingState
            .observe(
                this,
                Observer { isLoading: Boolean ->
                    binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                },
            )
    }

    override fun createViewBinding() = FragmentWebviewBinding.inflate(layoutInflater)
}
