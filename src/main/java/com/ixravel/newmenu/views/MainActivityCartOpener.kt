/*
 * Passes the cart item count held in AppCache to the main activity's updateCartCount.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity
import app.core.AppCache

class MainActivityCartOpener : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        activity.updateCartCount(AppCache.getInstance().cartItemCount)
    }
}
