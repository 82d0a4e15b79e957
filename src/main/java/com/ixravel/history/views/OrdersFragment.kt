/*
 * Shows the user's order history as a list, with a sort label, pull-to-refresh and an empty state.
 * onCreate creates an OrderTrackingPresenter for this fragment. The presenter then drives the
 * screen through the OrderDetailsPresenter callbacks, and most of the tracking-related callbacks
 * do nothing here. onViewCreated opens a loading dialog, starts the presenter and hides the list.
 * showOrderList later shows either the list or the empty state and closes the dialogs. Tapping an
 * order opens its details, and hideLoading gives added-to-cart feedback and then opens the cart.
 */
package com.ixravel.history.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.orders.tracking.OrderDetailsPresenter
import app.orders.tracking.OrderHistoryView
import app.orders.tracking.OrderTrackingPresenter as OrdersPresenter
import analytics.AnalyticsManager
import adapters.OrdersAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.checkout.frames.di.component.a_2
import utils.GsonProvider
import app.order.nav.OrdersToCartAction
import app.order.nav.OrdersToOrderAction
import app.binding.FragmentOrdersBinding
import app.listeners.ClickDispatcher
import app.listeners2.DialogCancelClickListener
import app.payment.dispatch.CallbackDispatcher
import app.core.AppCache
import core.NavigationHelper
import deeplink.DeepLinkState

class OrdersFragment : BaseFragment(), OrderDetailsPresenter {

    /**
     * Assigned in onCreate and replaceable through setPresenter. Reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ordersPresenter: OrderHistoryView
    /**
     * Stays null until setupViews creates it. showOrderList dereferences it with !! and throws if
     * called earlier, while showRatingAt uses ?. and simply skips.
     */
    @JvmField var ordersAdapter: OrdersAdapter? = null

    /**
     * Assigned in onCreateView, so every binding access must come after that call.
     */
    lateinit var binding: FragmentOrdersBinding

    companion object {
        const val zero = 0

        /**
         * Runs these steps in order: vibrate, show the translated toast, dismiss the activity's
         * dialogs, optionally log "view_cart", and navigate to the cart.
         */
        fun showAddedToCartFeedback(activity: BaseActivity, fragment: OrdersFragment) {
            val vib = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and later it vibrates for 500 ms at the default amplitude (-1). Older
            // versions use the deprecated call for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vib.vibrate(VibrationEffect.createOneShot(500, -1))
            } else {
                @Suppress("DEPRECATION")
                vib.vibrate(100)
            }
            Toast.makeText(
                activity,
                AppCache.getInstance()!!.translate("item_added_to_cart"),
                Toast.LENGTH_SHORT
            ).show()
            activity.dismissDialogs()
            // The event is sent only if analytics is enabled in AppConfig, a tracker exists and
            // the user has not opted out of tracking.
            if (config.AppConfig.isAnalyticsEnabled()) {
                val m = AnalyticsManager.tracker
                if (m != null && !m.hasOptedOutTracking()) m.track("view_cart", null)
            }
            NavigationHelper.navigateTo(
                NavHostFragment.findNavController(fragment),
                OrdersToCartAction(false, false)
            )
        }
    }

    /**
     * The callbacks from here down to showNotice are required by OrderDetailsPresenter but have no
     * effect on this screen.
     */
    override fun cancel() {
    }

    override fun showPhone(mobileNumber: String) {
    }

    override fun showItems(order: OrderDetails, menuItems: ArrayList<MenuItem>) {
    }

    override fun showNotice(message: String) {
    }

    /**
     * The message, named error, becomes the body of an alert with an empty title, and the alert
     * appears only while the fragment is attached.
     */
    override fun showEta(error: String) {
        if (activity != null) {
            (activity as BaseActivity).showAlertDialog("", error)
        }
    }

    override fun showStatusHistory(orderStatuses: ArrayList<OrderStatus>, hasRatings: Boolean) {
        // NO-OP
    }

    override fun showCurrentStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
        // NO-OP
    }

    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {
        // NO - OP
    }

    override fun setCartExpiry() {
        // NO - OP
    }

    /**
     * Both arguments are ignored; the call only asks the presenter to reload.
     */
    override fun showOrderDetails(order: OrderDetails?, store: Store?) {
        ordersPresenter.reload()
    }

    override fun drawRoute(origin: LatLng, destination: LatLng) {
        // NO -OP
    }

    override fun updateDriverLocation(driver: LatLng, mobileNumber: String) {
        // NO - OP
    }

    /**
     * Nothing is shown on screen. It only logs a Firebase "add_to_cart_event" when DeepLinkState
     * holds cart event parameters and the fragment is attached.
     */
    override fun showLoading() {
        if (activity != null) {
            val params = DeepLinkState.cartEventParams
            if (params != null) FirebaseAnalytics.getInstance(activity!!).logEvent("add_to_cart_event", params)
        }
    }

    override fun showRatingAt(position: Int) {
        if (activity != null) {
            // The notification is posted to the UI thread because RecyclerView adapter changes
            // must be made there.
            activity!!.runOnUiThread {
                ordersAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * The activity's dialogs are dismissed first. The added-to-cart feedback is then posted to the
     * UI thread, and it dismisses the dialogs again before navigating to the cart.
     */
    override fun hideLoading() {
        val hostActivity = activity
        if (hostActivity != null) {
            val baseActivity = hostActivity as BaseActivity
            baseActivity.dismissDialogs()
            hostActivity.runOnUiThread { showAddedToCartFeedback(baseActivity, this) }
        }
    }

    override fun showOrderList(sort: Boolean, orders: ArrayList<OrderHistory>) {
        // A true sort flag shows "Newest to oldest" and false shows "Oldest to newest". This
        // replaces the initial text set in setupTranslations.
        binding.sortLabel.text = if (sort)
            AppCache.getInstance()!!.translateWithFallback("newest_to_oldest", "Newest to oldest")
        else
            AppCache.getInstance()!!.translateWithFallback("oldest_to_newest", "Oldest to newest")

        // This ends the pull-to-refresh spinner that the swipe listener started.
        binding.swipeRefreshLayout.isRefreshing = false
        // The orders argument is never handed to the adapter here; it is used only for its size
        // below.
        ordersAdapter!!.notifyDataSetChanged()

        // A non-empty list shows the sort card and the list and hides the empty view. An empty
        // list, for example size 0, does the reverse.
        if (orders.size > 0) {
            binding.empty.visibility = View.GONE
            binding.sortCard.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.sortCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        }

        // Closes the activity's dialogs, which pairs with the showLoadingDialog call in
        // onViewCreated.
        if (activity != null) {
            (activity as BaseActivity).dismissDialogs()
        }
    }

    override fun showEmptyState() = Unit

    override fun formatDate(key: String): String? {
        // Returns the GsonProvider string for the key, or null when the fragment is detached.
        return if (activity != null) GsonProvider.getString(activity!!, key) else null
    }

    /**
     * Logs "view_order_details" under the same analytics conditions as the cart event, then
     * navigates to the details of this order by its id.
     */
    override fun showOrder(order: OrderHistory) {
        if (config.AppConfig.isAnalyticsEnabled()) {
            val m = AnalyticsManager.tracker
            if (m != null && !m.hasOptedOutTracking()) m.track("view_order_details", null)
        }
        val nav = NavHostFragment.findNavController(this)
        NavigationHelper.navigateTo(nav, OrdersToOrderAction(order.id))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so the container only supplies layout parameters and the
        // fragment framework adds the root view.
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupTranslations() {
        // These are the initial texts. The sort label starts as "Newest to oldest" until
        // showOrderList sets it from the sort flag.
        a_2.setTranslatedText("newest_to_oldest", "Newest to oldest", binding.sortLabel)
        a_2.setTranslatedText("no_order_found", "No order found", binding.emptyTitle)
        a_2.setTranslatedText(
            "you_will_see_your_order_history_here_if",
            "You will see your order history here if", binding.emptySubtitle
        )
        a_2.setTranslatedText("you_buy_something_from_our_menu", "you buy something from our menu", binding.emptyMessage)
        b_2.setTranslatedText("go_to_menu", "GO TO MENU", binding.goToMenu)
    }

    override fun setupFonts() = Unit

    /** Events of the screen are logged by its activity. */
    override fun logEvent(eventName: String, attributes: java.util.HashMap<String, String>, metricName: String, metricValue: Double) {
        (activity as? BaseActivity)?.logEventAttributesMetric(eventName, attributes, metricName, metricValue)
    }

    /**
     * The safe casts mean only a MainActivity host gets the close button and only a
     * NavigationActivity host gets the back button. Both buttons pop the back stack.
     */
    override fun setupViews() {
        (activity as? MainActivity)?.setCloseButton(CloseClickListener(this))
        (activity as? NavigationActivity)?.binding?.actBar?.backButton?.setOnClickListener(NavBarClickListener(this))

        binding.goToMenu.setOnClickListener(ClickDispatcher(this, 11))
        binding.sortContainer.setOnClickListener(DialogCancelClickListener(this, 14))
        binding.swipeRefreshLayout.setOnRefreshListener(CallbackDispatcher(this, 16))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is built with the presenter, so the presenter must already be assigned when
        // this runs.
        ordersAdapter = OrdersAdapter(context, ordersPresenter)
        binding.recyclerView.adapter = ordersAdapter
    }

    /**
     * onCreate also assigns the presenter, so a presenter set before onCreate is overwritten
     * there.
     */
    override fun setPresenter(presenter: OrderHistoryView) {
        ordersPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment passes itself as the view, so every presenter callback lands on the
        // overrides above.
        ordersPresenter = OrdersPresenter(this@OrdersFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        ordersPresenter.refreshStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the loading dialog that showOrderList later dismisses.
        if (activity != null) {
            (activity!! as BaseActivity).showLoadingDialog()
        }
        ordersPresenter.start()
        // The sort card and the list stay hidden until showOrderList makes them visible for a
        // non-empty result.
        binding.sortCard.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        ordersPresenter.clearCache()
    }
}
