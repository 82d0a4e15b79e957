/*
 * Click listener that pops the back stack of the navigation controller owning the given
 * FavoritesFragment, returning to the previous destination.
 */
package com.ixravel.favorites

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class BackNavigationButtonListener : View.OnClickListener {
    val fragment: FavoritesFragment

    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    constructor(fragment: FavoritesFragment) : super() {
        this.fragment = fragment
    }
}
