/*
 * Click listener that pops the navigation back stack owned by the given orders fragment, returning
 * to the previous destination.
 */
package com.ixravel.history.views

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class NavBarClickListener : View.OnClickListener {

    val fragment: OrdersFragment

    constructor(fragment: OrdersFragment) {
        this.fragment = fragment
    }

    override fun onClick(p: View?) {
        val nav = NavHostFragment.findNavController(this.fragment)
        nav.popBackStack()
    }
}
