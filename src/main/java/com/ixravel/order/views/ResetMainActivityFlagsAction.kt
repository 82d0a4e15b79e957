/*
 * Callable that clears the main activity's forceLocation flag, sets orderTypeBackPressed, and then
 * sends the fragment on to checkout.
 */
package com.ixravel.order.views

import com.ixravel.main.MainActivity

class ResetMainActivityFlagsAction(private val fragment: OrderTypeFragment) : Function1<MainActivity, Unit> {
    override fun invoke(mainActivity: MainActivity) {
        mainActivity.apply {
            forceLocation = false
            orderTypeBackPressed = true
        }
        OrderTypeFragment.navigateToCheckout(fragment)
    }
}
