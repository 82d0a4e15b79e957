/*
 * Reacts to each navigation destination change by reconfiguring the host activity's toolbar
 * buttons, drawer lock and content layout. The kind value picks one of three branches and casts
 * the activity to match it. The CountriesActivity case is handed off whole to that activity's own
 * handler. The MainActivity and NavigationActivity branches dismiss open dialogs and hide the
 * title, quick order and cart indicators, then decide button by button from the destination id.
 * The listener keeps no state of its own and reads and writes navigation ids stored on the
 * activity, so the activity passed in must be of the type that kind names or the cast throws
 * ClassCastException.
 */
package com.ixravel.country

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.tazaj.tazaapp.R
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core.AppCache
import app.core.AuthManager

/**
 * One instance is bound to one activity, and kind is fixed for its lifetime, so every callback
 * takes the same branch.
 */
class DestinationChangeHandler(
    val activity: BaseActivity,
    val kind: Int // 0 = CountriesActivity, 1 = MainActivity, any other value = NavigationActivity
) : NavController.OnDestinationChangedListener {

    /**
     * NavController calls this each time the current destination changes; it only adjusts views
     * and never navigates.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                // For this kind the CountriesActivity handler decides everything, and none of the
                // toolbar logic below runs.
                CountriesActivity.onDestinationChanged(
                    activity as CountriesActivity,
                    controller,
                    destination,
                    arguments
                )
            }
            1 -> {
                val act = activity as MainActivity
                act.dismissDialogs()
                // The previous id must be read before it is overwritten a few lines down; for
                // example, a move from nav_auth to nav_home refreshes the sidebar because the last
                // id was nav_auth.
                val lastSelectedDrawerNavId = act.selectedNavId
                if (lastSelectedDrawerNavId == R.id.nav_auth ||
                    lastSelectedDrawerNavId == R.id.nav_guest
                ) {
                    act.updateSidebarState()
                }
                act.selectedNavId = destination.id

                // Change the height of the content container based on the fragment
                val layoutParams =
                    act.binding.contentContainer.layoutParams as CoordinatorLayout.LayoutParams
                // Auth and guest screens collapse the content container to zero height, and every
                // other destination wraps its content.
                if (destination.id != R.id.nav_auth &&
                    destination.id != R.id.nav_guest
                ) {
                    layoutParams.height =
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT
                } else {
                    layoutParams.height = 0
                }
                // The params object is assigned back so the container takes the new height;
                // changing its field alone does not do that.
                act.binding.contentContainer.layoutParams = layoutParams

                // These resets run first so the later branches only need to turn on what a
                // destination shows.
                act.setTitleVisible(false)
                act.setQuickOrderVisible(false)
                act.setCartVisible(false)

                // Drawer lock modes: 0 = unlocked, 1 = locked closed
                when (destination.id) {
                    R.id.nav_dialog_popup -> {
                        act.binding.drawerLayout.setDrawerLockMode(1)
                    }
                    R.id.nav_home,
                    R.id.nav_subscriptions -> {
                        act.binding.drawerLayout.setDrawerLockMode(0)
                        act.binding.mainToolbar.menu.visibility = View.VISIBLE
                        act.binding.mainToolbar.back.visibility = View.GONE
                        act.updateNotificationViews()
                    }
                    R.id.nav_menu -> {
                        // With isDrawerEnabled false this locks the drawer closed (1), hides menu
                        // and shows back; with it true the drawer unlocks and menu replaces back.
                        act.binding.drawerLayout.setDrawerLockMode(if (!act.isDrawerEnabled) 1 else 0)
                        act.binding.mainToolbar.menu.visibility =
                            if (act.isDrawerEnabled) View.VISIBLE else View.GONE
                        act.binding.mainToolbar.back.visibility =
                            if (act.isDrawerEnabled) View.GONE else View.VISIBLE
                        act.updateNotificationViews()
                    }
                    else -> {
                        act.binding.drawerLayout.setDrawerLockMode(1)
                        act.binding.mainToolbar.menu.visibility = View.GONE
                        val destinationId = destination.id
                        // The order type dialog leaves the back button as the previous destination
                        // set it.
                        if (destinationId != R.id.nav_dialog_order_type) {
                            // && binds tighter than ||, so orderTypeIsStart only qualifies
                            // nav_order_type, and the other three ids hide back unconditionally.
                            if (destinationId == R.id.nav_order_type && act.orderTypeIsStart ||
                                destinationId == R.id.nav_orders ||
                                destinationId == R.id.nav_favorites ||
                                destinationId == R.id.nav_fragment_countries
                            ) {
                                act.binding.mainToolbar.back.visibility = View.GONE
                            } else {
                                act.binding.mainToolbar.back.visibility = View.VISIBLE
                            }
                        }
                        // Outside home, subscriptions and menu the notification button is always
                        // hidden; those three refresh it through updateNotificationViews instead.
                        act.binding.mainToolbar.notif.visibility = View.GONE
                    }
                }

                val closeDestinationId = destination.id
                // Orders, favorites and countries show a close button, and on these screens the
                // back button is hidden.
                act.binding.mainToolbar.close.visibility =
                    if (closeDestinationId != R.id.nav_orders &&
                        closeDestinationId != R.id.nav_favorites &&
                        closeDestinationId != R.id.nav_fragment_countries
                    ) View.GONE else View.VISIBLE
                // Every title is upper-cased except the notifications list.
                act.binding.mainToolbar.title.setAllCaps(destination.id != R.id.nav_notifications)
                // The popup keeps the title of the screen underneath it. A destination without a
                // label passes the string "null" as the translation key, because toString on a
                // null value returns that text.
                if (destination.id != R.id.nav_dialog_popup) {
                    act.binding.mainToolbar.title.text =
                        AppCache.getInstance().getTranslation(destination.label.toString())
                }

                // Listed destinations hide the cart, and all others show it with a fresh count.
                // This list is longer than the one in the NavigationActivity branch by promotion,
                // promotions and upsell.
                when (destination.id) {
                    R.id.nav_cart,
                    R.id.nav_curbside,
                    R.id.nav_dialog_order_type,
                    R.id.nav_dialog_popup,
                    R.id.nav_fragment_countries,
                    R.id.nav_home,
                    R.id.nav_menu,
                    R.id.nav_notification,
                    R.id.nav_notifications,
                    R.id.nav_order,
                    R.id.nav_order_type,
                    R.id.nav_orders,
                    R.id.nav_promotion,
                    R.id.nav_promotions,
                    R.id.nav_upsell -> {
                        act.binding.mainToolbar.cart.visibility = View.GONE
                    }
                    else -> {
                        act.binding.mainToolbar.cart.visibility = View.VISIBLE
                        act.updateCartCount()
                    }
                }
                // Schedule and whatsapp are hidden on every destination in this branch.
                act.binding.mainToolbar.schedule.visibility = View.GONE
                act.binding.mainToolbar.whatsapp.visibility = View.GONE
            }
            else -> {
                val act = activity as NavigationActivity
                act.dismissDialogs()
                val destinationId = destination.id
                // The current id is stored before the checks below, so later reads of
                // currentNavigationId see this destination.
                act.currentNavigationId = destinationId
                // Unlike MainActivity, which collapses its content container, this branch hides
                // the whole toolbar on auth and guest screens.
                if (destinationId != R.id.nav_auth && destinationId != R.id.nav_guest) {
                    act.binding.mainToolbar.root.visibility = View.VISIBLE
                } else {
                    act.binding.mainToolbar.root.visibility = View.GONE
                }
                act.setTitleVisible(false)
                act.setQuickOrderVisible(false)
                act.setCartVisible(false)
                act.binding.mainToolbar.title.text =
                    AppCache.getInstance().getTranslation(destination.label.toString())
                act.binding.mainToolbar.title.setAllCaps(destination.id != R.id.nav_notifications)
                act.binding.mainToolbar.menu.visibility = View.GONE

                val backDestinationId = destination.id
                // As in the MainActivity branch, the order type dialog leaves back visibility
                // untouched, and the three close-button screens hide it.
                if (backDestinationId != R.id.nav_dialog_order_type) {
                    if (backDestinationId != R.id.nav_orders &&
                        backDestinationId != R.id.nav_favorites &&
                        backDestinationId != R.id.nav_fragment_countries
                    ) {
                        act.binding.mainToolbar.back.visibility = View.VISIBLE
                    } else {
                        act.binding.mainToolbar.back.visibility = View.GONE
                    }
                }

                if (destination.id == R.id.nav_menu) {
                    val hiddenView: View
                    // The notification button needs both a logged-in user and the notification
                    // center setting; otherwise it is hidden along with its count badge.
                    if (AuthManager.getInstance().isLoggedIn() &&
                        AppCache.getInstance().getAppSettings().isNotificationCenterEnabled()
                    ) {
                        val currentNavId = act.currentNavigationId
                        if (currentNavId != R.id.nav_home && currentNavId != R.id.nav_menu) {
                            hiddenView = act.binding.mainToolbar.notif
                        } else {
                            act.binding.mainToolbar.notif.visibility = View.VISIBLE
                            act.binding.mainToolbar.notifIcon.visibility = View.VISIBLE
                            if (AppCache.getInstance().getAppSettings().isNotificationCenterEnabled()) {
                                val notificationCount = act.notificationCount
                                // The badge shows only a positive count, so a count of zero hides
                                // it instead of showing 0.
                                if (notificationCount > 0) {
                                    act.binding.mainToolbar.notifCount.text = notificationCount.toString()
                                    act.binding.mainToolbar.notifCount.visibility = View.VISIBLE
                                } else {
                                    act.binding.mainToolbar.notifCount.visibility = View.GONE
                                }
                                // The refresh is skipped when no presenter is attached.
                                act.notificationsPresenter?.refreshNotifications()
                            }
                            act.binding.mainToolbar.cart.visibility = View.GONE
                            hiddenView = act.binding.mainToolbar.schedule
                        }
                    } else {
                        act.binding.mainToolbar.notif.visibility = View.GONE
                        hiddenView = act.binding.mainToolbar.notifCount
                    }
                    // Each path above picks exactly one view to hide here, which lets Kotlin
                    // accept hiddenView as definitely assigned.
                    hiddenView.visibility = View.GONE
                } else {
                    act.binding.mainToolbar.notif.visibility = View.GONE
                }

                val closeDestinationId = destination.id
                // The same three screens as in the MainActivity branch get the close button.
                act.binding.mainToolbar.close.visibility =
                    if (closeDestinationId != R.id.nav_orders &&
                        closeDestinationId != R.id.nav_favorites &&
                        closeDestinationId != R.id.nav_fragment_countries
                    ) View.GONE else View.VISIBLE

                when (destination.id) {
                    R.id.nav_cart,
                    R.id.nav_curbside,
                    R.id.nav_dialog_order_type,
                    R.id.nav_dialog_popup,
                    R.id.nav_fragment_countries,
                    R.id.nav_home,
                    R.id.nav_menu,
                    R.id.nav_notification,
                    R.id.nav_notifications,
                    R.id.nav_order,
                    R.id.nav_order_type,
                    R.id.nav_orders -> {
                        act.binding.mainToolbar.cart.visibility = View.GONE
                    }
                    else -> {
                        act.binding.mainToolbar.cart.visibility = View.VISIBLE
                        // The cart view is refreshed from the cached cart, unlike the MainActivity
                        // branch, which only updates a count.
                        act.updateCart(AppCache.getInstance().getCart())
                    }
                }
                act.binding.mainToolbar.schedule.visibility = View.GONE
                act.binding.mainToolbar.whatsapp.visibility = View.GONE
            }
        }
    }
}
