/*
 * Back handler: when the fragment was opened from the cart and nothing has loaded, it returns to
 * checkout; otherwise it finishes the activity.
 */
package com.ixravel.order.views

import com.ixravel.main.NavigationActivity

class FinishOrCloseAction(private val fragment: OrderTypeFragment) : Function1<NavigationActivity, Unit> {
    override fun invoke(nav: NavigationActivity) {
        if (fragment.args.fromCart && !fragment.isLoaded) {
            OrderTypeFragment.navigateToCheckout(fragment)
        } else {
            nav.finish()
        }
    }
}
