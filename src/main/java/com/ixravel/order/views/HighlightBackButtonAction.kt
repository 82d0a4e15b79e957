/*
 * Callable that applies the highlight extension to a navigation activity's toolbar back button.
 */
package com.ixravel.order.views

import com.ixravel.main.NavigationActivity
import extensions.highlight

class HighlightBackButtonAction : Function1<NavigationActivity, Unit> {
    override fun invoke(nav: NavigationActivity) {
        nav.binding.mainToolbar.back.highlight()
    }
}
