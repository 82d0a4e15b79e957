/*
 * Passes the AppCache cart item count to the navigation activity's updateCartCount each time it is
 * invoked.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.NavigationActivity
import app.core.AppCache

class NavigationActivityCartOpener : Function1<NavigationActivity, Unit> {
    override fun invoke(activity: NavigationActivity) {
        activity.updateCartCount(AppCache.getInstance().cartItemCount)
    }
}
