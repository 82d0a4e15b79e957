/*
 * Callable that refreshes the main activity's cart count from the cached cart item count.
 */
package com.ixravel.order.views

import app.core.AppCache
import com.ixravel.main.MainActivity

class MainActivityUpdateAction : Function1<MainActivity, Unit> {
    override fun invoke(nav: MainActivity) {
        nav.updateCartCount(AppCache.getInstance().cartItemCount)
    }
}
