/*
 * Callable that pushes the cached cart item count into a navigation activity's cart count display.
 */
package com.ixravel.order.views

import app.core.AppCache
import com.ixravel.main.NavigationActivity

class NavigationActivityUpdateAction : Function1<NavigationActivity, Unit> {
    override fun invoke(nav: NavigationActivity) {
        nav.updateCartCount(AppCache.getInstance().cartItemCount)
    }
}
