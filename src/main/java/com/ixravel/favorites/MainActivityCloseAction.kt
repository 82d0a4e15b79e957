/*
 * Casts the given object to MainActivity and sets its cart count from AppCache's item count.
 */
package com.ixravel.favorites

import com.ixravel.main.MainActivity
import app.core.AppCache

class MainActivityCloseAction : (Any) -> Unit {
    override fun invoke(bundle: Any) {
        (bundle as MainActivity).updateCartCount(AppCache.getInstance().getCartItemCount())
    }
}
