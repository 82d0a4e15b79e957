/*
 * Hosts the card flow: reads the card intent id and result type from the launching intent, stores
 * them in the view model it shares with CardFragment, shows that fragment, and on back press
 * returns the last card status as the activity result and finishes.
 */
package com.peldalio.sdk.android.card

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.peldalio.sdk.android.R
import com.peldalio.sdk.android.base.BindingActivity
import com.peldalio.sdk.android.databinding.ActivityPeldalioBinding
import com.peldalio.sdk.android.extensions.addFragment
import com.peldalio.sdk.android.result.ResultType
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardActivity : BindingActivity<ActivityPeldalioBinding>() {
    internal companion object {
        const val CARD_INTENT_ID = "CARD_INTENT_ID"
        const val RESULT_TYPE = "RESULT_TYPE"
        const val RESULT = "RESULT"

        /**
         * Only passes the id and result type to the launcher; onViewBound expects them to arrive
         * as the CARD_INTENT_ID and RESULT_TYPE extras.
         */
        fun start(
            cardIntentId: String,
            resultType: ResultType,
            launcher: ActivityResultLauncher<Pair<String, ResultType>>,
        ) {
            launcher.launch(
                Pair(
                    cardIntentId,
                    resultType,
                ),
            )
        }
    }

    override val viewModel: CardActivityViewModel by viewModel()

    override fun onViewBound(binding: ActivityPeldalioBinding) {
        val cardIntentId: String? = intent.extras?.getString(CARD_INTENT_ID)
        // A missing extra, or one that is not a ResultType, falls back to
        // RESULT_SCREEN_WITH_CALLBACK.
        val resultType: ResultType =
            intent.extras?.getSerializable(RESULT_TYPE) as? ResultType ?: ResultType.RESULT_SCREEN_WITH_CALLBACK
        // A null or empty id throws here, before the fragment would build a card URL from it.
        if (cardIntentId.isNullOrEmpty()) {
            throw IllegalArgumentException("Card Intent Id is required to start the card flow")
        }
        // These are set before the fragment is added because CardFragment reads them from this
        // same view model instance in its onViewBound.
        viewModel.cardIntentId = cardIntentId
        viewModel.resultType = resultType
        addFragment(
            CardFragment(),
            R.id.fragment_container,
        )
    }

    private fun setResult() {
        // If no status has arrived yet, for example when the user backs out early, Cancelled is
        // reported; the result code is RESULT_OK either way, so the caller reads the outcome from
        // the RESULT extra.
        val cardStatus = viewModel.cardStatus ?: CardStatus.Cancelled.INSTANCE
        val intent =
            Intent().apply {
                putExtra(RESULT, cardStatus)
            }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * super is not called, so back always goes through setResult and finish; CardFragment also
     * calls this to close the flow.
     */
    override fun onBackPressed() {
        setResult()
    }

    override fun createViewBinding() = ActivityPeldalioBinding.inflate(layoutInflater)
}
