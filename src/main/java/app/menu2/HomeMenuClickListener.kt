/*
 * Handles a tap on one of the home page's menu entries, choosing the action by the index given at
 * construction. Index 0 logs a menu view event and opens the menu, and 1 opens the popular list
 * with the presenter's items as JSON. Index 2 reveals the coupon banner and widens the bottom
 * card, and any other value opens favorites. Every navigation passes through a guard that quietly
 * skips actions the current destination cannot take.
 */
package app.menu2

import android.os.Bundle
import android.view.View
import analytics.AnalyticsManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.tazaj.tazaapp.R
import config.AppConfig

class HomeMenuClickListener(
    val fragment: NewMenuHomePageFragment,
    val index: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                if (AppConfig.isAnalyticsEnabled()) {
                    val mixpanel = AnalyticsManager.tracker
                    // The event is skipped when there is no tracker or the user has opted out of
                    // tracking.
                    if (mixpanel != null && !mixpanel.hasOptedOutTracking()) {
                        mixpanel.track("view_menu", null)
                    }
                }
                val navController = fragment.findNavController()
                val args = Bundle().apply {
                    putString("menu_category_id", "")
                }
                navigateIfAvailable(navController, R.id.action_home_to_menu, args)
            }
            1 -> {
                val gson= Gson()
                // The receiving screen gets the list only as a JSON string inside the argument
                // bundle.
                val myJson: String=gson.toJson(fragment.menuPresenter.menuItems)
                val navController = fragment.findNavController()
                val args = Bundle().apply {
                    putString("menu_items", myJson)
                }
                navigateIfAvailable(navController, R.id.action_home_to_popular_now, args)
            }
            2 -> {
                with(fragment.binding) {
                    // Acts only while the banner is hidden, so further taps do not clear the
                    // coupon text or restart the animation.
                    if (bannerFrame.visibility != View.VISIBLE) {
                        couponInput.setText("")
                        bannerFrame.visibility = View.VISIBLE
                        couponInput!!.visibility = View.VISIBLE
                        // The target width is the measured width of the bottom card's parent,
                        // which is zero if that parent has not been measured yet.
                        fragment.animateWidthTo(bottomCard.parent.let { (it as View).measuredWidth }, true)
                        fragment.fadeView(true)
                    }
                }
            }
            else -> {
                val navController = fragment.findNavController()
                navigateIfAvailable(navController, R.id.action_home_to_favorites, Bundle())
            }
        }
    }

    // Navigates only when the current destination has the action and its target exists in the graph
    private fun navigateIfAvailable(navController: NavController, actionId: Int, args: Bundle) {
        val currentDestination = navController.currentDestination ?: return
        val action = currentDestination.getAction(actionId) ?: return
        val destinationId = action.destinationId
        // The action is found on the current destination, but its target is looked up in the graph
        // holding that destination, or in the destination itself when it is a graph.
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
        // A zero target id, or an id missing from that graph, ends the call without navigating.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            navController.navigate(actionId, args, null)
        }
    }
}
