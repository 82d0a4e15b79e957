/*
 * Opens the order screen for the given order id from a cart screen.
 */
package com.ixravel.main

import androidx.navigation.fragment.findNavController
import app.cart.CartToOrderDirections
import com.ixravel.cart.views.CartFragment
import core.NavigationHelper

class OpenCartFragmentAction(private val orderId: String) : (Any) -> Unit {
    /**
     * Any argument other than a CartFragment fails the cast with ClassCastException.
     */
    override fun invoke(it: Any) = NavigationHelper.navigate(
        (it as CartFragment).findNavController(),
        CartToOrderDirections(orderId)
    )
}
