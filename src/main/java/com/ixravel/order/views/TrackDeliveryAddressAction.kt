/*
 * Callable that closes dialogs, logs the delivery address as an OrderTypeSelection event, and then
 * navigates back.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class TrackDeliveryAddressAction(private val address: String, private val fragment: OrderTypeFragment) :
    Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        val map = HashMap<String, String>()
        // Long addresses are cut to their first 100 characters, so a 150-character address is
        // logged as characters 0 to 99.
        map["Delivery"] = if (address.length > 100) address.substring(0, 100) else address
        fragment.logEvent("OrderTypeSelection", map, "", 0.0)
        activity.onBackPressed()
    }
}
