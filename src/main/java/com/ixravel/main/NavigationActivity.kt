/*
 * Hosts the main navigation graph behind a shared toolbar, with the start destination and its
 * arguments taken from the launching intent's extras. onCreate inflates the graph, rewrites its
 * start destination from the "navigation" extra, and copies the extras that destination needs into
 * a bundle. Only then does it install the graph with that bundle, add the destination listener and
 * call setupViews. The destination recorded at launch later decides where the toolbar's cart
 * button leads, while currentNavigationId gates the notification badge. Presenter callbacks update
 * the cart and notification badges, and the set* methods let hosted screens change toolbar text,
 * visibility and the action button's listener.
 */
package com.ixravel.main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.ixravel.base.BaseActivity
import com.ixravel.country.DestinationChangeHandler
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import com.tazaj.tazaapp.R
import app.core.AppCache
import core.NavigationHelper
import app.core.PriceFormatter2
import app.binding.ActivityNavigationBinding
import deeplink.DeepLinkState
import extensions.gone
import extensions.show
import extensions.setNavigationIcon
import app.ui.listeners.BadgeUpdater
import presenters.MainPresenter
import presenters.MainPresenterView

class NavigationActivity : BaseActivity(), MainPresenterView {
    lateinit var binding: ActivityNavigationBinding
    private lateinit var presenter: BadgeUpdater

    /**
     * Last count actually written to the badge; it is left unchanged whenever
     * updateNotificationBadge hides the counter.
     */
    var notificationCount: Int = 0
    lateinit var navController: NavHostController
    /**
     * Destination chosen at launch. It stays -1 when the intent has no extras and is not
     * reassigned elsewhere in this class, so the cart button's target depends only on how the
     * activity was started.
     */
    private var navigationId: Int = -1
    /**
     * Exposed as a plain field. It starts equal to navigationId when extras exist, and
     * updateNotificationBadge shows the counter only while it equals nav_home or nav_menu.
     */
    @JvmField var currentNavigationId = -1
    var notificationsPresenter: MainPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = BadgeUpdater(this)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_main)
        var bundle = Bundle()

        // With no extras, the graph keeps its own start destination and bundle stays empty; so
        // does an intent whose extras name no destination.
        intent.extras.apply {
            if (this != null) {
                // A missing "navigation" key falls back to the graph's own start, so the
                // setStartDestination call below then leaves the start unchanged.
                navigationId = this.getInt("navigation", navGraph.startDestinationId)
                currentNavigationId = navigationId
                // Must happen before setGraph, which opens the start destination and hands it the
                // bundle built below.
                navGraph.setStartDestination(navigationId)
                // Extras missing from the intent read as null, 0 or false. Destinations not listed
                // here get an empty bundle and keep the toolbar icons as the layout defines them.
                when (navigationId) {
                    R.id.nav_menu_item -> {
                        // Only this case shows the cart icon; the other three cases hide both the
                        // notification and cart icons.
                        binding.mainToolbar.cart.visibility = View.VISIBLE

                        bundle.putString("menu_category_id", getString("menu_category_id"))
                        bundle.putString("menu_item_id", getString("menu_item_id"))
                        bundle.putInt("cart_menu_item_position", getInt("cart_menu_item_position"))
                    }
                    R.id.nav_order_type -> {
                        binding.mainToolbar.notif.visibility = View.GONE
                        binding.mainToolbar.cart.visibility = View.GONE
                        bundle.putInt("selectedOrderType", getInt("selectedOrderType"))
                        bundle.putBoolean("checkout", getBoolean("checkout"))
                        bundle.putString("storeId", getString("storeId"))
                    }
                    R.id.nav_cart -> {
                        binding.mainToolbar.notif.visibility = View.GONE
                        binding.mainToolbar.cart.visibility = View.GONE
                        bundle.putBoolean(
                            "isBranchPreselected",
                            getBoolean("isBranchPreselected")
                        )
                    }
                    R.id.nav_curbside -> {
                        binding.mainToolbar.notif.visibility = View.GONE
                        binding.mainToolbar.cart.visibility = View.GONE
                        bundle.putBoolean("curbside", getBoolean("curbside"))
                        bundle.putInt("curbsideStorePosition", getInt("curbsideStorePosition"))
                    }
                }
            }
        }

        // The bundle becomes the start destination's arguments; for nav_cart, for example, it
        // carries only isBranchPreselected.
        navController.setGraph(
            navGraph,
            bundle
        )
        navController.addOnDestinationChangedListener(DestinationChangeHandler(this, 2))

        // Runs last, so the click listeners it installs see the navigationId already read from the
        // extras.
        setupViews()
    }

    override fun setupViews() {
        //MAIN TOOLBAR
        binding.mainToolbar.back.show()
        binding.mainToolbar.back.setNavigationIcon("back", "Back")

        binding.mainToolbar.back.setOnClickListener {
            // The toolbar back arrow follows the same path as the system back button.
            onBackPressed()
        }

        // The target depends on the launch destination. nav_curbside does nothing, four
        // destinations use fixed graph actions, and nav_home and every other id, including -1,
        // open the order screen for the profile's default order id.
        binding.mainToolbar.cart.setOnClickListener {
            val actionNav: NavDirections
            when (navigationId) {
                R.id.nav_home -> {
                    actionNav =
                        HomeContainerToOrderDirections(
                            AppCache.getInstance().profile.getDefaultOrderId() ?: "", 0, false,
                            false
                        )
                    NavigationHelper.navigate(navController, actionNav)
                }
                R.id.nav_curbside -> {
                }
                R.id.nav_menu -> navController.navigate(R.id.action_menu_to_order)
                R.id.nav_rewards -> navController.navigate(R.id.action_rewards_to_cart)
                R.id.nav_top_up -> navController.navigate(R.id.action_topup_to_cart)
                R.id.nav_orders -> navController.navigate(R.id.action_orders_to_cart)
                else -> {
                    // Same target as nav_home, but built with three arguments instead of four.
                    actionNav =
                        HomeContainerToOrderDirections(
                            AppCache.getInstance().profile.getDefaultOrderId() ?: "", 0, false
                        )
                    NavigationHelper.navigate(navController, actionNav)
                }
            }
        }
    }

    fun setTitleText(value: String) {
        binding.mainToolbar.titleView.text = value
    }

    fun setSubtitle(value: String) {
        binding.mainToolbar.actionButton.text = value
    }

    fun setActionText(value: String) {
        binding.mainToolbar.customActionButton.text = value
    }

    fun setBannerVisible(visible: Boolean) {
        binding.mainToolbar.whatsappLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionVisible(visible: Boolean) {
        binding.mainToolbar.customActionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubtitleVisible(visible: Boolean) {
        binding.mainToolbar.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionClickListener(listener: View.OnClickListener) {
        binding.mainToolbar.customActionButton.setOnClickListener(listener)
    }

    fun setTitleVisible(visible: Boolean) {
        // Uses INVISIBLE rather than GONE, so the title keeps its space in the toolbar while
        // hidden.
        binding.mainToolbar.titleView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setQuickOrderVisible(visible: Boolean) {
        binding.mainToolbar.quickOrder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The toolbar's bag button shows only while the cart holds items. */
    fun setCartVisible(visible: Boolean) {
        binding.mainToolbar.cartButton.visibility =
            if (visible && AppCache.getInstance().cartItemCount > 0) View.VISIBLE else View.GONE
    }

    /** Shows the summed quantity of the given cart lines on the cart badge. */
    fun updateCart(cart: List<MenuItem>?) {
        // A null list counts as 0 and hides the quantity label; lines with quantities 2 and 3 show
        // 5.
        updateCartCount(cart?.sumOf { it.attributes.quantity } ?: 0)
    }

    fun hideLoading() {
        dismissDialogs()
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
    }

    override fun updateCartCount(count: Int) {
        if (count == 0) {
            binding.mainToolbar.cartQuantity.gone()
        } else {
            // A nonzero count is applied only while the cart icon is visible. Otherwise the label
            // keeps whatever text and visibility it already had.
            if (binding.mainToolbar.cartIcon.visibility == View.VISIBLE) {
                binding.mainToolbar.cartQuantity.text =
                    PriceFormatter2.format(count.toString())
                binding.mainToolbar.cartQuantity.show()
            }
        }
    }

    override fun updateNotificationBadge(count: Int) {
        // The counter appears only when all of these hold: count above 0, notification center
        // enabled, current destination nav_home or nav_menu, notif icon visible, and no pending
        // deep link. For example, a count of 4 on nav_cart hides it.
        if (count > 0
            && AppCache.getInstance().concept.isNotificationCenterEnabled()
        ) {
            if ((currentNavigationId == R.id.nav_home || currentNavigationId == R.id.nav_menu)
                && binding.mainToolbar.notif.visibility == View.VISIBLE
            ) {
                // A pending deep link hides the counter even when every other condition passes.
                if (DeepLinkState.sDeepLink
                        .isEmpty()
                ) {
                    notificationCount = count
                    binding.mainToolbar.notifCounter.text = "" + count
                    if (currentNavigationId == R.id.nav_home || currentNavigationId == R.id.nav_menu)
                        binding.mainToolbar.notifCounter.visibility = View.VISIBLE
                    else binding.mainToolbar.notifCounter.visibility = View.GONE
                } else {
                    binding.mainToolbar.notifCounter.visibility = View.GONE
                }
            } else {
                binding.mainToolbar.notifCounter.visibility = View.GONE
            }
        } else {
            binding.mainToolbar.notifCounter.visibility = View.GONE
        }
    }

    /**
     * Stores the presenter passed in, and null clears it. The remaining presenter callbacks below
     * are left empty.
     */
    override fun setPresenter(presenter: MainPresenter?) { notificationsPresenter = presenter }
    override fun onCampaignLoaded(campaign: Campaign?) {}
    override fun onRatingsLoaded(list: MutableList<Rating>?) {}
    override fun onMessageReceived(message: String?) {}
    override fun onPageLoaded(cmsPage: CmsPage?) {}
    override fun onRefreshFinished() {}
    override fun onDataCleared() {}
    override fun onSupportNavigateUp(): Boolean {
        // Sends back through the dispatcher first, then returns the default up-navigation result.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
