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
class c_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val b = target as SignInFragment
                b.listener?.onGuestSignIn()
            }
            6 -> {
                val b = target as CancelOrderDialog
                b.dismiss()
                b.listener?.onBack()
            }
            8 -> {
                // A new code is a new redemption of the same points.
                val b = target as LoyaltyQrActivity
                b.showLoadingDialog()
                b.presenter.notifyItemChanged(b.points)
            }
            9 -> {
                // Closes search: the reverse of opening it (SwitchingClickListener kind 12). When
                // the close comes from emptying the text, the text is left as it is.
                val b = target as NewMenuFragment
                if (b.binding.cardClose.visibility != View.VISIBLE) return
                if (!b.isClearingSearch) {
                    b.binding.searchText.setText("")
                }
                b.isClearingSearch = false
                b.binding.cardClose.visibility = View.GONE
                b.binding.withSearchLayout.visibility = View.GONE
                b.binding.searchEmptyLayout.visibility = View.GONE
                b.binding.newMenuItemSearchShimmer.visibility = View.GONE
                b.closeKeyboard(b.binding.searchText)
                b.setAppBarDragEnabled(true)
                b.binding.appBarLayout.setExpanded(true, true)
                b.animateTabIndicator(b.binding.cardSearch.width, false)
                b.fadeBanner(false)
            }
            10 -> {
                // In edit mode the button saves the edits; otherwise it proceeds with the card
                // chosen in the list.
                val b = target as SavedCardsDialogFragment
                if (b.editing) {
                    b.exitEditMode()
                } else if (b.selectedCard != null) {
                    val handler = b.paymentListener as PaymentActivity.SavedCardsHandler
                    handler.activity.savedCardsDialog.dismissAllowingStateLoss()
                    handler.activity.onCardSelected(b.selectedCard)
                }
            }
            11 -> {
                val b = target as NutritionFactsDialogFragment
                b.dismiss()
            }
            12 -> {
                val b = target as OrderSummaryActivity
                b.showLoadingDialog()
                b.presenter.placeOrder(b.scheduled, b.scheduledDate)
            }
            else -> throw IllegalStateException("c_2: kind $kind is not built")
        }
    }
}
