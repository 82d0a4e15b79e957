/*
 * Casts the given object to NavigationActivity and sets its cart count from AppCache's current
 * item count.
 */
package com.ixravel.favorites

import com.ixravel.main.NavigationActivity
import app.core.AppCache

class NavigationActivityCloseAction : (Any) -> Unit {
    override fun invoke(bundle: Any) {
        (bundle as NavigationActivity).updateCartCount(AppCache.getInstance().getCartItemCount())
    }
}
