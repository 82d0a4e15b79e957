/*
 * Shows and keeps updated the tracking screen for a single order. The presenter loads the order
 * and calls back into OrderFragment through the OrderDetailsPresenter methods: details, status
 * timeline, current status, items, ratings, route and driver position. On each current status,
 * OrderStatusUpdater sets which driver, cancel, reorder and tracking views are visible, and a
 * countdown or overdue count-up is started. Taps on the screen go back to the presenter for
 * cancelling, reordering, rating and refreshing, and map changes are applied only once a GoogleMap
 * has been stored in dialogHolder.
 */
package com.ixravel.history.views

import android.view.View
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixravel.base.BaseActivity
import com.ixravel.history.viewholders.OrderMenuItemViewHolder
import com.ixravel.history.viewholders.TimeLineViewHolder
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.tazaj.tazaapp.R
import app.binding.DashboardBinding
import app.listeners.ClickDispatcher
import app.order.nav.ChronometerTickListener
import app.order.nav.MapReadyCallback
import app.order.nav.MultiActionClickListener
import app.order.nav.OnTrackStyle
import app.order.nav.OrderActionClickListener
import app.order.nav.OrderCountdownTimer
import app.order.nav.OrderFragmentArgs
import app.order.nav.OrderTitleSetter
import app.order.nav.OrderToCartAction
import app.order.nav.OverdueStyle
import app.orders.tracking.OrderDetailsPresenter
import app.orders.tracking.OrderHistoryView
import app.orders.tracking.OrderTrackingPresenter
import app.ui.BaseFragment
import core.NavigationHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.checkout.frames.di.component.a_2
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import app.core.AppCache
import app.util.ActivityRunner
import kotlin.jvm.internal.Ref

/**
 * Applies one order status to the fragment's views. It holds no state of its own, so running it
 * again with the same details and status gives the same result.
 */
private class OrderStatusUpdater(
    private val details: OrderDetails,
    private val fragment: OrderFragment,
    private val status: OrderStatus
) : Runnable {

    /**
     * The steps run in order and each can undo an earlier one. The driver cards come first, then
     * the cancel and reorder buttons by status sequence, then driver tracking. Only the tracking
     * branch touches the host activities.
     */
    override fun run() {
        // The highest status sequence at which the concept still allows cancelling. Any later
        // status hides the cancel button.
        val maxStatusForCancellation = AppCache.getInstance().concept.orderCancellationMaxStatus
        val driverNameOrNull = details.driverName
        // Delivery orders may carry the option in English or Arabic
        if (!driverNameOrNull.isNullOrEmpty() &&
            (details.deliveryOption.equals("deliver", ignoreCase = true) ||
                    details.deliveryOption.equals("ايصال", ignoreCase = true))
        ) {
            // The footer card is reused as the driver-name card, with its label in amountText and
            // the name in footerText.
            fragment.binding.footerCard.visibility = View.VISIBLE
            a_2.setTranslatedText("driver_name_caps", "DRIVER NAME", fragment.binding.amountText)
            fragment.binding.footerText.text = details.driverName
            val driverMobileOrNull = details.driverMobile
            if (!driverMobileOrNull.isNullOrEmpty()) {
                // The driver's number is kept in statusText as well as shown. The card's click
                // listener gets details, not this field.
                fragment.statusText = details.driverMobile
                fragment.binding.transactionCard.visibility = View.VISIBLE
                a_2.setTranslatedText("driver_number_caps", "DRIVER NUMBER", fragment.binding.nameText)
                fragment.binding.dateText.text = details.driverMobile
                // Tapping the card is handled by CallDriverClickListener, built with this fragment
                // and the order details.
                fragment.binding.transactionCard.setOnClickListener(CallDriverClickListener(fragment, details))
            }
        } else {
            fragment.binding.footerCard.visibility = View.GONE
            fragment.binding.transactionCard.visibility = View.GONE
        }
        // This check only hides the button and never shows it, so its visibility otherwise stays
        // as showOrderDetails left it. For example, with a maximum of 3, a status with sequence 4
        // hides it and a sequence of 3 leaves it alone.
        if (status.sequence > maxStatusForCancellation) {
            fragment.binding.secondaryButton.visibility = View.GONE
        }
        // From FINISHED on, the hint and cancel button go and the reorder button shows only for
        // reorderable orders. Below FINISHED, the reorder button keeps its earlier visibility.
        if (status.sequence >= OrderStatusType.FINISHED.value) {
            fragment.binding.noticeHint.visibility = View.GONE
            fragment.binding.secondaryButton.visibility = View.GONE
            fragment.binding.retryButton.visibility =
                if (details.isReorderable) View.VISIBLE else View.GONE
        } else {
            fragment.binding.noticeHint.visibility = View.VISIBLE
        }
        // Driver tracking is only shown for delivery orders that are on their way
        if (!(details.deliveryOption.equals("deliver", ignoreCase = true) ||
                    details.deliveryOption.equals("ايصال", ignoreCase = true)) ||
            status.sequence < OrderStatusType.DELIVERY_IN_PROGRESS.value ||
            status.sequence > OrderStatusType.ARRIVED_AT_CUSTOMER.value
        ) {
            // Outside the tracking window, the quick-order element of MainActivity or the banner
            // of NavigationActivity is turned off, for whichever one hosts the fragment.
            fragment.activity?.let {
                ActivityRunner.runIfPresent(it as? MainActivity) { main -> main.setQuickOrderVisible(false) }
            }
            fragment.activity?.let {
                ActivityRunner.runIfPresent(it as? NavigationActivity) { navigation -> navigation.setBannerVisible(false) }
            }
            // Refreshes the item list after the host views change.
            fragment.menuItemsAdapter?.notifyDataSetChanged()
            fragment.binding.footnoteText.visibility = View.GONE
            fragment.binding.timerCard.visibility = View.GONE
        } else {
            // Inside the window, from DELIVERY_IN_PROGRESS to ARRIVED_AT_CUSTOMER, the tracking
            // footnote and timer card show only once a driver id is set.
            try {
                val driverIdOrNull = details.driverId
                if (!driverIdOrNull.isNullOrEmpty()) {
                    fragment.binding.footnoteText.visibility = View.VISIBLE
                    fragment.binding.timerCard.visibility = View.VISIBLE
                    // The footnote shows the driver's mobile number.
                    fragment.showNotice(details.driverMobile)
                } else {
                    fragment.activity?.let {
                        // With no driver yet assigned, the hosts' loading state is hidden instead.
                        ActivityRunner.runIfPresent(it as? MainActivity, HideMainLoadingCallback())
                    }
                    fragment.activity?.let {
                        ActivityRunner.runIfPresent(it as? NavigationActivity, HideNavigationLoadingCallback())
                    }
                    fragment.binding.footnoteText.visibility = View.GONE
                    fragment.binding.timerCard.visibility = View.GONE
                }
                fragment.menuItemsAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // Any failure while showing tracking falls back to the same hidden state as
                // outside the window.
                e.printStackTrace()
                fragment.binding.footnoteText.visibility = View.GONE
                fragment.binding.timerCard.visibility = View.GONE
                fragment.activity?.let {
                    ActivityRunner.runIfPresent(it as? MainActivity) { main -> main.setQuickOrderVisible(false) }
                }
                fragment.activity?.let {
                    ActivityRunner.runIfPresent(it as? NavigationActivity) { navigation -> navigation.setBannerVisible(false) }
                }
                fragment.menuItemsAdapter?.notifyDataSetChanged()
            }
        }
    }

}

/**
 * Tracks one order (nav_order, argument order_id): its status timeline, the countdown to the
 * promised time, the driver card and the driver's position on the map, directions, calling the
 * driver, cancelling, reordering and rating. Realtime updates of the order reload it.
 */
class OrderFragment : BaseFragment(), OrderDetailsPresenter, CancelOrderDialog.OnAction,
    RatingsBottomSheetDialogFragment.RatingListener {

    /**
     * Set in onCreateView. Reading it before that, or through a stored reference after the view is
     * gone, reaches an uninitialised or stale binding.
     */
    lateinit var binding: DashboardBinding
    /**
     * Assigned only in setPresenter. onViewCreated, the adapters and the click handlers all need
     * it to be set first.
     */
    lateinit var ordersPresenter: OrderTrackingPresenter

    /** The driver's number while a driver is assigned. */
    var statusText: String? = null
    /**
     * Public so that OrderStatusUpdater can refresh the item list. It is null until setupViews
     * runs.
     */
    var menuItemsAdapter: RecyclerView.Adapter<*>? = null
    private var timelineAdapter: RecyclerView.Adapter<*>? = null

    /**
     * The map, or null until one is stored here. drawRoute and updateDriverLocation do nothing
     * while it is null.
     */
    @JvmField
    var dialogHolder: GoogleMap? = null

    /** The dialog shown over the order (the cancel confirmation). */
    @JvmField
    var orderAdapter: DialogFragment? = null

    /**
     * The running countdown, which is replaced on each status and cancelled when the view is
     * destroyed.
     */
    private var countdown: OrderCountdownTimer? = null
    /**
     * Created on the first driver position and then only moved, so the map shows at most one
     * driver marker.
     */
    private var driverMarker: Marker? = null
    /**
     * Read from the navigation arguments in onViewCreated, and used for loading, subscribing and
     * pull-to-refresh.
     */
    private var orderId = ""

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /** Shows the host's loading dialog. */
    class ShowLoadingDialogThirdCallback : Function1<BaseActivity, Unit> {
        override fun invoke(activity: BaseActivity) {
            activity.showLoadingDialog()
        }
    }

    /**
     * Builds the presenter with this fragment as its view. The fragment's reference to it comes
     * only through setPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OrderTrackingPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_order, container, false)
        // The views are passed by position, so this list must match the order of
        // DashboardBinding's constructor parameters.
        binding = DashboardBinding(
            root.findViewById(R.id.order_rootLayout),
            root.findViewById(R.id.order_contentLayout),
            root.findViewById(R.id.order_titleText),
            root.findViewById(R.id.order_subtitleText),
            root.findViewById(R.id.order_summaryCard),
            root.findViewById(R.id.order_primaryButton),
            root.findViewById(R.id.order_secondaryButton),
            root.findViewById(R.id.order_statusText),
            root.findViewById(R.id.order_statusCard),
            root.findViewById(R.id.order_detailText),
            root.findViewById(R.id.order_labelText),
            root.findViewById(R.id.order_footerText),
            root.findViewById(R.id.order_footerCard),
            root.findViewById(R.id.order_amountText),
            root.findViewById(R.id.order_dateText),
            root.findViewById(R.id.order_transactionCard),
            root.findViewById(R.id.order_nameText),
            root.findViewById(R.id.order_phoneText),
            root.findViewById(R.id.order_addressText),
            root.findViewById(R.id.order_confirmButton),
            root.findViewById(R.id.order_priceText),
            root.findViewById(R.id.order_cancelButton),
            root.findViewById(R.id.order_itemsList),
            root.findViewById(R.id.order_emptyText),
            root.findViewById(R.id.order_bottomLayout),
            root.findViewById(R.id.order_totalText),
            root.findViewById(R.id.order_scrollView),
            root.findViewById(R.id.order_secondList),
            root.findViewById(R.id.order_secondCard),
            root.findViewById(R.id.order_infoText),
            root.findViewById(R.id.order_infoValue),
            root.findViewById(R.id.order_infoLabel),
            root.findViewById(R.id.order_infoHint),
            root.findViewById(R.id.order_infoCard),
            root.findViewById(R.id.order_noticeText),
            root.findViewById(R.id.order_noticeValue),
            root.findViewById(R.id.order_noticeLabel),
            root.findViewById(R.id.order_noticeHint),
            root.findViewById(R.id.order_noticeCard),
            root.findViewById(R.id.order_bodyText),
            root.findViewById(R.id.order_bodyValue),
            root.findViewById(R.id.order_bodyLabel),
            root.findViewById(R.id.order_retryButton),
            root.findViewById(R.id.order_historyList),
            root.findViewById(R.id.order_historyLayout),
            root.findViewById(R.id.order_historyCard),
            root.findViewById(R.id.order_historyText),
            root.findViewById(R.id.order_historyValue),
            root.findViewById(R.id.order_historyLabel),
            root.findViewById(R.id.order_refreshLayout),
            root.findViewById(R.id.order_refreshHint),
            root.findViewById(R.id.order_refreshCard),
            root.findViewById(R.id.order_dueText),
            root.findViewById(R.id.order_timer),
            root.findViewById(R.id.order_timerLabel),
            root.findViewById(R.id.order_timerValue),
            root.findViewById(R.id.order_timerCard),
            root.findViewById(R.id.order_footnoteText),
            root.findViewById(R.id.order_footnoteValue),
            root.findViewById(R.id.order_footnoteLabel),
            root.findViewById(R.id.order_footnoteHint),
            root.findViewById(R.id.order_footnoteNote),
            root.findViewById(R.id.order_footnoteTag),
            root.findViewById(R.id.order_footnoteCard)
        )
        return binding.root
    }

    /**
     * The views and texts are set up before loading, because the presenter's callbacks write into
     * them. The loading dialog shown here is dismissed by showOrderDetails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupTranslations()
        orderId = OrderFragmentArgs.fromBundle(requireArguments()).orderId
        (activity as? BaseActivity)?.showLoadingDialog()
        // Shows the order once. The subscription on the next line delivers later updates.
        ordersPresenter.loadOrder(orderId, -1, true, false)
        ordersPresenter.subscribeToOrder(orderId)
    }

    /**
     * Stops both the countdown and the overdue chronometer, so neither keeps ticking into a
     * destroyed view.
     */
    override fun onDestroyView() {
        countdown?.cancel()
        binding.timer.stop()
        ordersPresenter.refreshStatus()
        super.onDestroyView()
    }

    /**
     * Any presenter other than OrderTrackingPresenter makes this cast throw ClassCastException.
     */
    override fun setPresenter(presenter: OrderHistoryView) {
        ordersPresenter = presenter as OrderTrackingPresenter
    }

    override fun setupViews() {
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        // The item list holds no data of its own: its count and binding come from the presenter's
        // menuItems.
        val items = object : RecyclerView.Adapter<OrderMenuItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderMenuItemViewHolder(
                requireContext(), ordersPresenter,
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_menu_item, parent, false)
            )

            override fun onBindViewHolder(holder: OrderMenuItemViewHolder, position: Int) =
                ordersPresenter.bindMenuItem(position, holder)

            override fun getItemCount() = ordersPresenter.menuItems.size
        }
        menuItemsAdapter = items
        binding.itemsList.adapter = items

        binding.historyList.layoutManager = LinearLayoutManager(context)
        val timeline = object : RecyclerView.Adapter<TimeLineViewHolder>() {
            // The view type marks where a row sits on the timeline. A single row is type 3. With
            // four rows, position 0 is type 1, position 3 is type 2 and positions 1 and 2 are type
            // 0.
            override fun getItemViewType(position: Int) =
                if (itemCount == 1) 3 else if (position == 0) 1 else if (position == itemCount - 1) 2 else 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TimeLineViewHolder(
                requireContext(), ordersPresenter,
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_timeline, parent, false), viewType
            )

            override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) =
                ordersPresenter.bindTimeline(ordersPresenter.getItemPosition(position), -1, holder, position == itemCount - 1)

            override fun getItemCount() = ordersPresenter.statusCount
        }
        timelineAdapter = timeline
        binding.historyList.adapter = timeline

        // Pull-to-refresh asks the presenter for this order. The spinner is cleared in
        // showOrderDetails.
        binding.refreshLayout.setOnRefreshListener { ordersPresenter.showMessage(orderId) }
        binding.secondaryButton.setOnClickListener(OrderActionClickListener(this, 1))
        binding.footnoteHint.setOnClickListener(OrderActionClickListener(this, 0))
        binding.retryButton.setOnClickListener(ClickDispatcher(this, 10))
        binding.confirmButton.setOnClickListener { openRatings() }
        // Hidden until the status callbacks decide which of these views apply to the order.
        binding.secondaryButton.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
        binding.footerCard.visibility = View.GONE
        binding.transactionCard.visibility = View.GONE
        binding.timerCard.visibility = View.GONE
        binding.footnoteText.visibility = View.GONE

        val mapFragment = OrderSupportMapFragment()
        // commitNow adds the map fragment straight away, before its map is requested on the next
        // line.
        childFragmentManager.beginTransaction().replace(R.id.order_map, mapFragment).commitNow()
        mapFragment.getMapAsync(MapReadyCallback(this, mapFragment))
    }

    override fun setupTranslations() {
        com.checkout.frames.di.component.a_2.setTranslatedText("order_status_caps", "ORDER STATUS", binding.labelText)
        com.checkout.frames.di.component.a_2.setTranslatedText("total", "Total", binding.totalText)
        com.checkout.frames.di.component.a_2.setTranslatedText("driver_is_on_the_way", "Your driver is on the way", binding.footnoteText)
        // The non-null assertion throws if AppCache has no instance.
        binding.primaryButton.text = AppCache.getInstance()!!.translateWithFallback("directions", "DIRECTIONS")
        binding.secondaryButton.text = AppCache.getInstance()!!.translateWithFallback("cancel_order", "CANCEL ORDER")
        binding.retryButton.text = AppCache.getInstance()!!.translateWithFallback("reorder_this_caps", "REORDER THIS")
        binding.confirmButton.text = AppCache.getInstance()!!.translateWithFallback("rate_now", "RATE NOW")
        binding.cancelButton.text = AppCache.getInstance()!!.translateWithFallback("back", "Back")
        // Back goes up the navigation stack, not through the activity's back press.
        binding.cancelButton.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
    }

    override fun setupFonts() = Unit

    override fun setCartExpiry() = Unit

    /** Events of the screen are logged by its activity. */
    override fun logEvent(eventName: String, attributes: java.util.HashMap<String, String>, metricName: String, metricValue: Double) {
        (activity as? BaseActivity)?.logEventAttributesMetric(eventName, attributes, metricName, metricValue)
    }

    /** Dials the number. */
    fun callNumber(number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)))
    }

    /**
     * Dismisses the dialogs and stops the refresh spinner even when the details are null.
     */
    override fun showOrderDetails(details: OrderDetails?, store: Store?) {
        (activity as? BaseActivity)?.dismissDialogs()
        binding.refreshLayout.isRefreshing = false
        if (details == null) return
        val displayId = Ref.ObjectRef<String>()
        // The code is preferred over the id. A code of A12 gives "#A12", while an empty code with
        // id 57 gives "#57".
        displayId.element = "#" + (if (details.code.isNullOrEmpty()) details.id else details.code)
        (activity as? MainActivity)?.let { OrderTitleSetter(displayId).invoke(it) }
        binding.subtitleText.text = store?.attributes?.name ?: ""
        binding.addressText.text = details.deliveryOption
        binding.primaryButton.setOnClickListener(MultiActionClickListener(store, details, this, 0))
        // Directions need the store, so the button is hidden without one.
        binding.primaryButton.visibility = if (store != null) View.VISIBLE else View.GONE
        // Shown for any order that is not cancelled. OrderStatusUpdater may hide it again by
        // status sequence.
        binding.secondaryButton.visibility =
            if ("cancelled".equals(details.state, ignoreCase = true)) View.GONE else View.VISIBLE
        val total = ordersPresenter.total()
        binding.priceText.text = app.core.PriceFormatter2.format(total)
    }

    override fun showStatusHistory(statuses: ArrayList<OrderStatus>, showFull: Boolean) {
        timelineAdapter?.notifyDataSetChanged()
    }

    /**
     * The cancelled checks run after OrderStatusUpdater, because it shows the notice hint for any
     * status below FINISHED. Without them, a cancelled order would show that hint again.
     */
    override fun showCurrentStatus(details: OrderDetails, status: OrderStatus) {
        binding.statusText.text = if ("cancelled".equals(details.state, ignoreCase = true))
            AppCache.getInstance()!!.translateWithFallback("cancelled", "Cancelled") else status.description
        binding.detailText.text = formatDate(ordersPresenter.createdAt())
        OrderStatusUpdater(details, this, status).run()
        if ("cancelled".equals(details.state, ignoreCase = true)) {
            binding.noticeHint.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
        }
        startCountdown(status)
    }

    /**
     * The presenter gives the milliseconds left until the promised time, or null when there is
     * none.
     */
    private fun startCountdown(status: OrderStatus) {
        // Any earlier countdown is dropped first, so repeated status updates never leave two
        // timers running.
        countdown?.cancel()
        countdown = null
        val remaining = ordersPresenter.millisToEta()
        // Finished orders, and orders with no time, get neither a timer nor a label.
        if (remaining == null || status.sequence >= OrderStatusType.FINISHED.value) {
            binding.noticeLabel.text = ""
            return
        }
        // The chronometer's base is moved into the past, so it counts up from the overdue time.
        // With remaining at -90000, the base is 90 seconds ago and the display reads "-01:30".
        if (remaining < 0) {
            // Already past its time: the count-up starts at the real overdue time.
            (activity as? BaseActivity)?.let { OverdueStyle(this).invoke(it) }
            binding.timer.format = "-%s"
            binding.timer.base = SystemClock.elapsedRealtime() + remaining
            binding.timer.onChronometerTickListener = ChronometerTickListener(this)
            binding.timer.start()
            return
        }
        (activity as? BaseActivity)?.let { OnTrackStyle(this).invoke(it) }
        // The countdown reports back to this fragment, and it is kept so that it can be cancelled.
        val timer = OrderCountdownTimer(Math.max(remaining, 0L), this)
        countdown = timer
        timer.start()
    }

    override fun showItems(details: OrderDetails, list: ArrayList<MenuItem>) {
        menuItemsAdapter?.notifyDataSetChanged()
        binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showRatings(status: OrderStatus, ratings: List<Rating>) {
        // Topics with a rating of 0 count as unrated.
        val rated = ratings.filter { it.attributes.rating > 0 }
        // One line per rated topic, such as "Food: 4/5".
        binding.infoText.text = rated.joinToString("\n") { it.attributes.name + ": " + it.attributes.rating + "/5" }
        binding.infoCard.visibility = if (rated.isEmpty()) View.GONE else View.VISIBLE
        // Rate Now shows only when ratings exist, none is rated yet, the order has reached
        // ARRIVED_AT_CUSTOMER and it is not cancelled.
        binding.confirmButton.visibility =
            if (ratings.isNotEmpty() && rated.isEmpty() && status.sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.value &&
                !"cancelled".equals(ordersPresenter.details?.state, ignoreCase = true)) View.VISIBLE else View.GONE
    }

    private fun openRatings() {
        // The sheet edits the presenter's own ratings list, which onFinish then submits.
        val sheet = RatingsBottomSheetDialogFragment(this)
        sheet.ratings = ordersPresenter.ratings
        sheet.show(childFragmentManager, "ratings")
    }

    /** The rating sheet was submitted: its stars are in the presenter's topic list. */
    override fun onFinish() {
        (activity as? BaseActivity)?.showLoadingDialog()
        // A loading dialog is shown first. It is dismissed by a later callback such as
        // showOrderDetails.
        ordersPresenter.rate(ordersPresenter.ratings)
    }

    /**
     * The text is shown in an alert with an empty title.
     */
    override fun showEta(eta: String) {
        (activity as? BaseActivity)?.showAlertDialog("", eta)
    }

    override fun showPhone(phone: String) {
        binding.phoneText.text = phone
    }

    /** The number the tracking footnote offers to call. */
    override fun showNotice(text: String) {
        binding.footnoteHint.text = text
    }

    /**
     * Only the one timeline row is redrawn.
     */
    override fun showRatingAt(position: Int) {
        timelineAdapter?.notifyItemChanged(position)
    }

    override fun showEmptyState() {
        binding.emptyText.visibility = View.VISIBLE
    }

    override fun showOrderList(success: Boolean, list: ArrayList<OrderHistory>) = Unit

    override fun showOrder(order: OrderHistory) = Unit

    /** The order was cancelled. */
    override fun cancel() {
        (activity as? BaseActivity)?.dismissDialogs()
        // A loading dialog shown by onCancelConfirmed is dismissed before the message.
        Toast.makeText(requireContext(), AppCache.getInstance()!!.translateWithFallback("order_cancelled", "Your order was cancelled"), Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    /** The order's items are in the cart: open it. */
    override fun hideLoading() {
        (activity as? BaseActivity)?.dismissDialogs()
        // The cart screen is opened with both action flags false.
        NavigationHelper.navigateTo(NavHostFragment.findNavController(this), OrderToCartAction(false, false))
    }

    override fun drawRoute(origin: LatLng, destination: LatLng) {
        // Without a map, the route is skipped and is not drawn later.
        val map = dialogHolder ?: return
        map.addMarker(MarkerOptions().position(origin))
        map.addMarker(MarkerOptions().position(destination))
        // The camera is fitted to both points with 80 pixels of padding.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(origin).include(destination).build(), 80))
    }

    override fun updateDriverLocation(latLng: LatLng, label: String) {
        // Posted to the main looper, so the view and map changes run on the UI thread whichever
        // thread calls this.
        Handler(Looper.getMainLooper()).post {
            // The update is dropped if the view was destroyed before the post ran.
            if (view == null) return@post
            binding.footnoteHint.text = label
            val map = dialogHolder ?: return@post
            val marker = driverMarker
            if (marker == null) {
                driverMarker = map.addMarker(MarkerOptions().position(latLng))
            } else {
                marker.position = latLng
            }
        }
    }

    /**
     * The input is read as UTC in English, and the output uses the device's zone and locale.
     * DateFormat.parse ignores text after the seconds. Anything it cannot parse gives an empty
     * string.
     */
    override fun formatDate(isoString: String): String {
        return try {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            input.timeZone = TimeZone.getTimeZone("UTC")
            SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault()).format(input.parse(isoString)!!)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Closes the cancel dialog and drops the reference, so the fragment does not dismiss it a
     * second time.
     */
    override fun onBack() {
        orderAdapter?.dismiss()
        orderAdapter = null
    }

    /**
     * The dialog is closed before the presenter cancels, and a loading dialog covers the screen
     * until cancel() is called back.
     */
    override fun onCancelConfirmed() {
        orderAdapter?.dismiss()
        orderAdapter = null
        (activity as? BaseActivity)?.showLoadingDialog()
        ordersPresenter.cancel()
    }
}
