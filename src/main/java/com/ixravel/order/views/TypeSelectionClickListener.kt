/*
 * Commits the order type chosen on the screen when its button is clicked, showing a loading dialog
 * first. A pickup choice may become curbside or dine-in. During the initial flow, switching from
 * delivery to pickup asks for confirmation before emptying a non-empty cart; with an empty cart it
 * clears the address directly.
 */
package com.ixravel.order.views

import android.view.View
import app.core.AppCache
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.OrderType

class TypeSelectionClickListener(
    private val activity: BaseActivity,
    private val fragment: OrderTypeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoadingDialog()
        // This is read before any write below, so the delivery-to-pickup and NONE checks compare
        // against the type cached before the click.
        val previousOrderType = AppCache.getInstance().orderType
        // Curbside is tried first and needs pickup mode, a visible curbside layout and a cached
        // car; dine-in needs only the fragment's dine-in flag.
        if (fragment.orderType == OrderType.PICKUP && fragment.isPickup && fragment.binding.curbsideLayout.visibility == View.VISIBLE && AppCache.getInstance().curbsideCar != null) fragment.orderType =
            OrderType.CURBSIDE else if (fragment.orderType == OrderType.PICKUP && fragment.isDineIn) fragment.orderType =
            OrderType.DINE_IN
        if (fragment.isInitialOrderTypeFlow && previousOrderType == OrderType.DELIVERY && fragment.orderType == OrderType.PICKUP) {
            // With items in the cart, nothing is committed until the user accepts the dialog;
            // ClearCartConfirmListener then does the same work as the else branch and also empties
            // the cart.
            if (AppCache.getInstance().cartMenuItems.size > 0) {
                run {
                    fragment.showConfirmDialog(
                        AppCache.getInstance().getTranslation(
                            "change_pickup_instead_label",
                            "Your current Delivery order will be removed from cart. Would you like to proceed and pick up your order instead?"
                        ),
                        ClearCartConfirmListener(fragment),
                        CancelOrderTypeChangeListener(activity)
                    )
                }
            } else {
                fragment.orderPresenter.saveAddress(null)
                fragment.isLoaded = true
                AppCache.getInstance().orderType = fragment.orderType
            }
        } else {
            // Process orderType as usual
            AppCache.getInstance().orderType = fragment.orderType

            // Moving from NONE to a real type clears the saved address; every other case clears
            // only the delivery address.
            if( fragment.orderType != OrderType.NONE && previousOrderType == OrderType.NONE)
                fragment.orderPresenter.saveAddress(null)
            else
                fragment.orderPresenter.setDeliveryAddress(null)
        }
    }
}
