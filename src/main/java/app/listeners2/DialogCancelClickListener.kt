package app.listeners2

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.cart.CartPromoDialogFragment
import app.core.AppCache
import com.ixravel.account.views.EditProfileActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.auth.views.SignInFragment
import com.ixravel.cart.views.PromoDialogFragment
import com.ixravel.concepts.views.ConceptsActivity
import com.ixravel.curbside.dialog.CarMakerDialog
import com.ixravel.history.views.CancelOrderDialog
import com.ixravel.history.views.OrdersFragment
import com.ixravel.loyalty.LoyaltyQrActivity
import com.ixravel.loyalty.LoyaltyQrCodeDialog
import com.ixravel.loyalty.RedeemLoyaltyDialog
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.popup.PopupFragment
import com.ixravel.summary.OrderSummaryActivity
import com.tazaj.tazaapp.R

/**
 * Shared click listener of dialogs and small screen buttons; [kind] selects the handler and the
 * type [target] is cast to.
 */
class DialogCancelClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                // The gender row opens the spinner's own drop-down.
                val b = target as EditProfileActivity
                b.genderSpinner.performClick()
            }
            4 -> {
                val b = target as GuestFragment
                NavHostFragment.findNavController(b).navigateUp()
            }
            5 -> {
                val b = target as SignInFragment
                b.listener?.onCreateAccount()
            }
            6 -> {
                // This dialog has no listener to report to; the promo stays as chosen and the
                // dialog closes without the skip path.
                val b = target as CartPromoDialogFragment
                b.promoCleared = true
                b.dismiss()
            }
            7 -> {
                // The listener is told here, so onDismiss must not report onClose as well.
                val b = target as PromoDialogFragment
                b.closedByCallback = true
                b.listener.onPromoChanged(false, b.adapter.selectedPosition)
                b.dismiss()
            }
            8 -> {
                val b = target as ConceptsActivity
                b.showLoadingDialog()
                b.presenter.onSave()
            }
            11 -> {
                // The manual entry is reported as free text, without a listed maker.
                val b = target as CarMakerDialog
                b.listener.onMakerSelected(null, b.makerSearchText.text.toString().trim { it <= ' ' })
                b.dismiss()
            }
            13 -> {
                val b = target as CancelOrderDialog
                b.dismiss()
                b.listener?.onCancelConfirmed()
            }
            14 -> {
                val b = target as OrdersFragment
                b.ordersPresenter.reload()
            }
            15 -> {
                val b = target as LoyaltyQrCodeDialog
                b.dismiss()
            }
            16 -> {
                val b = target as LoyaltyQrActivity
                b.finish()
            }
            17 -> {
                val b = target as RedeemLoyaltyDialog
                b.dismiss()
            }
            18 -> {
                // The order-type card opens the order-type screen with the current type; the
                // store and category on screen are kept so onResume can restore them.
                val b = target as NewMenuFragment
                val activity = b.activity ?: return
                b.isOrderChangePending = true
                b.lastStoreId = AppCache.getSelectedStoreId()
                val cat = b.menuPresenter.getMenuCategoryByPosition(b.currentTabPosition)
                b.selectedCategoryId = cat?.id ?: ""
                val intent = Intent(activity, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.nav_order_type)
                intent.putExtra("selectedOrderType", AppCache.getInstance().getOrderType().value)
                intent.putExtra("fromCart", false)
                intent.putExtra("checkout", false)
                intent.putExtra("storeId", AppCache.getSelectedStoreId() ?: "")
                activity.startActivity(intent)
            }
            20 -> {
                PopupFragment.onActionButtonClick(target as PopupFragment, v)
            }
            22 -> {
                val b = target as OrderSummaryActivity
                b.onBackPressed()
            }
            else -> throw IllegalStateException("DialogCancelClickListener: kind $kind is not built")
        }
    }
}
