package core

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigation that drops an action the current destination cannot take, e.g. a second tap after
 * the first one has already left the screen, instead of crashing.
 */
object NavigationHelper {
    fun navigate(navController: NavController, directions: NavDirections) {
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            Log.w("NavigationHelper", "Ignored navigation from " + navController.currentDestination, e)
        }
    }

    fun navigateTo(navController: NavController, directions: NavDirections) = navigate(navController, directions)
}
