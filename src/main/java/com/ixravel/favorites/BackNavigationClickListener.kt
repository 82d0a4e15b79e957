/*
 * On click, finds the NavController hosting the stored FavoritesFragment and pops its back stack
 * one destination.
 */
package com.ixravel.favorites

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class BackNavigationClickListener : View.OnClickListener {
    val fragment: FavoritesFragment

    override fun onClick(view: View) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    constructor(fragment: FavoritesFragment) : super() {
        this.fragment = fragment
    }
}
