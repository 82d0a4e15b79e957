/*
 * Opens the order screen for the stored order id from the menu fragment, using its own nav
 * controller.
 */
package com.ixravel.main

import androidx.navigation.fragment.findNavController
import com.ixravel.newmenu.views.NewMenuFragment
import core.NavigationHelper
import app.menu2.ActionMenuToOrder

class OpenMenuFragmentAction(private val orderId: String) : (Any) -> Unit {
    /**
     * Any argument other than a NewMenuFragment fails the cast with ClassCastException.
     */
    override fun invoke(it: Any) =
        NavigationHelper.navigate(
            (it as NewMenuFragment).findNavController(),
            ActionMenuToOrder(orderId)
        )
}
