package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.view.View
import britevia.SavedCardsDialogFragment
import com.ixravel.auth.views.SignInFragment
import com.ixravel.history.views.CancelOrderDialog
import com.ixravel.loyalty.LoyaltyQrActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment
import com.ixravel.summary.OrderSummaryActivity

/**
 * The app's shared click listener kept under this package name; [kind] selects the handler and
 * the type [target] is cast to.
 */
class SharedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                (target as SignInFragment).listener?.onGuestSignIn()
            }
            6 -> {
                val dialog = target as CancelOrderDialog
                dialog.dismiss()
                dialog.listener?.onBack()
            }
            8 -> {
                // A new code is a new redemption of the same points.
                val activity = target as LoyaltyQrActivity
                activity.showLoadingDialog()
                activity.presenter.notifyItemChanged(activity.points)
            }
            9 -> {
                // Closes search: the reverse of opening it (SwitchingClickListener kind 12). When
                // the close comes from emptying the text, the text is left as it is.
                val fragment = target as NewMenuFragment
                if (fragment.binding.cardClose.visibility != View.VISIBLE) return
                if (!fragment.isClearingSearch) {
                    fragment.binding.searchText.setText("")
                }
                fragment.isClearingSearch = false
                fragment.binding.cardClose.visibility = View.GONE
                fragment.binding.withSearchLayout.visibility = View.GONE
                fragment.binding.searchEmptyLayout.visibility = View.GONE
                fragment.binding.newMenuItemSearchShimmer.visibility = View.GONE
                fragment.closeKeyboard(fragment.binding.searchText)
                fragment.setAppBarDragEnabled(true)
                fragment.binding.appBarLayout.setExpanded(true, true)
                fragment.animateTabIndicator(fragment.binding.cardSearch.width, false)
                fragment.fadeBanner(false)
            }
            10 -> {
                // In edit mode the button saves the edits; otherwise it proceeds with the card
                // chosen in the list.
                val dialog = target as SavedCardsDialogFragment
                if (dialog.editing) {
                    dialog.exitEditMode()
                } else if (dialog.selectedCard != null) {
                    val handler = dialog.paymentListener as PaymentActivity.SavedCardsHandler
                    handler.activity.savedCardsDialog.dismissAllowingStateLoss()
                    handler.activity.onCardSelected(dialog.selectedCard)
                }
            }
            11 -> {
                (target as NutritionFactsDialogFragment).dismiss()
            }
            12 -> {
                val activity = target as OrderSummaryActivity
                activity.showLoadingDialog()
                activity.presenter.placeOrder(activity.scheduled, activity.scheduledDate)
            }
            else -> throw IllegalStateException("SharedClickListener: kind $kind is not built")
        }
    }
}
