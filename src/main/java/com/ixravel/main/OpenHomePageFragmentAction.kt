/*
 * Opens the order screen for the stored order id from the menu home page, using that fragment's
 * nav controller.
 */
package com.ixravel.main

import androidx.navigation.fragment.findNavController
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import core.NavigationHelper
import app.menu2.ActionHomeToOrder

class OpenHomePageFragmentAction(private val orderId: String) : (Any) -> Unit {
    /**
     * The argument must be a NewMenuHomePageFragment; any other type fails the cast.
     */
    override fun invoke(it: Any) =
        NavigationHelper.navigate(
            (it as NewMenuHomePageFragment).findNavController(),
            ActionHomeToOrder(orderId)
        )
}
