/*
 * Opens the orders screen from the home page when the user is logged in and the result carries a
 * true "history" flag. It checks that the home-to-orders action exists on the current destination.
 * It also checks that the action's target can be found in the graph holding that destination, and
 * skips navigation otherwise.
 */
package com.ixravel.newmenu.views

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.core.AuthManager
import com.tazaj.tazaapp.R

class HomePageOrdersNavigation(private val fragment: NewMenuHomePageFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        // Detaching happens unconditionally at the start, whether or not navigation happens
        // afterwards.
        fragment.clearFragmentResultListener("")
        if (AuthManager.getSession().isLoggedIn && result.containsKey("history") && result.getBoolean("history")) {
            val navController = fragment.findNavController()
            val options =
                Bundle()
            val dest = navController.currentDestination
            if (dest != null) {
                val action: NavAction? = dest.getAction(R.id.action_home_to_orders)
                if (action != null) {
                    val destId = action.destinationId
                    if (destId != null) {
                        // The current destination is used as the graph when it is one; otherwise
                        // its parent graph is used.
                        val graph: NavGraph? = if (dest is NavGraph) dest else dest.parent
                        // A target id of 0 is rejected, and passing true to findNode also searches
                        // the parent graphs.
                        val validDestination = destId != 0 && graph != null && graph.findNode(destId, true) != null
                        if (validDestination) {
                            navController.navigate(R.id.action_home_to_orders, options, null)
                        }
                    }
                }
            }
        }
    }
}
