/*
 * Lets the user choose how an order is fulfilled (delivery, curbside, pickup or dine-in) and then
 * an address or a branch, keeping the screen in step with AppCache and an OrderMapPresenter.
 * onCreate builds the presenter. onViewCreated starts it, asks for addresses and stores, and
 * applies an order type taken from the intent extra or from AppCache. The presenter answers
 * through the OrderMapView callbacks, such as filterOrderTypes, showAddresses and onStoreSelected,
 * and many of these post their work to the UI thread. selectOrderType turns a requested type into
 * an offered one, using the availability flags that filterOrderTypes sets, and sets isDelivery,
 * isPickup and isDineIn, which later decide how onAddressSelected, onStoreSelected and selectStore
 * behave. Location goes through a permission request, a settings check and a five-second fallback,
 * and reloadStores is the shared end point.
 */
package com.ixravel.order.views

import app.order.AddressSelectListener
import app.order.OrderTypeLocationCallback as CurbsideResultCallback
import com.ixravel.order.views.DismissDialogsFinalAction as DeliverySelectedAction
import com.ixravel.order.views.DismissDialogsQuietAction as DineInSelectedAction
import app.order.OrderTypeStoreSelectCallback as LocationResolutionCallback
import app.order.OrderTypeLoadListener as MapReadyCallback
import app.order.OrderTypeCheckoutClickListener
import app.order.OrderTypeBookmarkDialogAction
import app.order.OrderTypeClickListener
import app.order.OrderTypeDeferredAction
import app.order.OrderTypeFragmentArgs
import app.order.OrderTypeLocationSettingsCallback
import app.order.OrderTypeMainActivityCapture
import app.order.OrderTypeMessageRunnable
import app.order.OrderTypeNavigationActivityCapture
import app.order.OrderTypeNonCurbsideClickListener
import app.order.OrderTypeRunnable
import app.order.OrderTypeTransparentBackgroundAction
import app.order.OrderTypeVisibilityClickListener
import app.order.StoreSelectRunnable
import android.Manifest
import androidx.fragment.app.setFragmentResult
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.tazaj.tazaapp.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.ui.util.scrollToItem
import app.dispatch.ErrorRunnable
import app.order.OrderTypeLoadListener
import gl.LocationProvider
import app.dialog.ConfirmClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import k4.StoresRunnable
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker
import app.order.OrderTypeLocationCallback
import app.binding.OrderTypeFragmentBinding
import w2.AddressRunnable
import yk.hide
import yk.ifNotNull
import yk.isShowing
import yk.show
import ordermap.OrderMapPresenter
import ordermap.OrderMapPresenterImpl
import ordermap.OrderMapView
import app.adapter.AddressListAdapter
import app.adapter.BranchListAdapter
import app.core.AppCache
import app.core.AuthManager
import app.core.LocationHelper
import app.core.ViewUtils
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.ixravel.order.views.ShowLoadingDialogAction as ViewCreatedAction
import com.ixravel.order.views.HighlightBackButtonAction as InitialOrderTypeAction
import com.ixravel.order.views.LogOrderTypeEventAction as LogEventAction
import com.ixravel.order.views.MainActivityUpdateAction as MainCartUpdateAction
import com.ixravel.order.views.NavigationActivityUpdateAction as NavigationCartUpdateAction
import com.ixravel.order.views.ShowLoadingDialogPlainAction as AddressChosenAction
import com.ixravel.order.views.ShowLoadingDialogQuietAction as AddressSavedAction
import com.ixravel.order.views.DismissDialogsAction as AddressBookmarkedAction
import com.ixravel.order.views.DismissDialogsPlainAction as OrderTypesLoadedAction
import com.ixravel.order.views.DismissDialogsAction as PickupSelectedAction
import com.ixravel.order.views.UppercaseMainTitleAction as MainActivityTitleAction
import com.ixravel.order.views.UppercaseNavigationTitleAction as NavigationActivityTitleAction
import com.ixravel.order.views.DirectionsClickListener as OpenInMapsClickListener
import com.ixravel.order.views.TypeSelectionClickListener as OrderTypeStoreSelectCallback
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * The presenter drives the screen through the OrderMapView methods. binding is lateinit and is
 * assigned in onCreateView, so every method that touches a view must run after the view is
 * inflated; update is the only one that guards this with a catch.
 */
class OrderTypeFragment : BaseFragment(), OrderMapView {

    /**
     * Availability flags read by the fallback table in selectOrderType. filterOrderTypes clears
     * delivery, pickup and dine-in at the start of each call and sets them again.
     * curbsideAvailable is not cleared there; onViewCreated and update also refresh it from the
     * settings order types.
     */
    var deliveryAvailable = false
    var curbsideAvailable = false
    var pickupAvailable = false
    var dineInAvailable = false

    /**
     * Stays null until something assigns the ready map. Every use goes through a safe call, so
     * camera moves and marker additions made before then do nothing.
     */
    var map: GoogleMap? = null

    /**
     * The two address lists differ only in the boolean third argument. They are built with the
     * presenter and are only ever notified here, never handed lists, so showAddresses,
     * onAddressBookmarked and the delivery branch of selectOrderType refresh them with
     * notifyDataSetChanged.
     */
    var bookmarkedAddressesAdapter: AddressListAdapter? = null
    var otherAddressesAdapter: AddressListAdapter? = null

    /**
     * One layout manager serves storesRecyclerView, whose adapter is swapped between the dine-in
     * and pickup adapters as the order type changes. Each adapter keeps its own selectedPosition,
     * where -1 means no branch chosen.
     */
    var storesLayoutManager: LinearLayoutManager? = null
    var dineInStoresAdapter: BranchListAdapter? = null
    var pickupStoresAdapter: BranchListAdapter? = null

    /**
     * The type last applied by selectOrderType after the fallback. It can differ from the type
     * that was asked for, for example PICKUP becomes DELIVERY when only delivery is offered.
     */
    var orderType: OrderType? = null

    /**
     * The single "you are here" marker placed by loadAddressFor, which removes the previous one
     * first. storeMarkers holds the branch markers that selectStore restyles, matching them by a
     * title that holds a position number.
     */
    var currentMarker: Marker? = null
    val storeMarkers = ArrayList<Marker?>()

    /**
     * Set in onCreate and replaceable through setPresenter. setupViews passes it into every
     * adapter, so it must exist before the view is set up; reloadStores acts only when it is an
     * OrderMapPresenterImpl.
     */
    lateinit var orderPresenter: OrderMapPresenter
    /**
     * bookmarkAddressDialog is dismissed in onAddressBookmarked. tableNumberDialog is rebuilt on
     * each qualifying dine-in store selection in onStoreSelected.
     */
    @JvmField var bookmarkAddressDialog: BookmarkAddressDialogFragment? = null
    var tableNumberDialog: DineInTableNumberDialogFragment? = null

    /**
     * Navigation arguments. navigateToCheckout reads storeId and checkout from them.
     */
    val args: OrderTypeFragmentArgs by navArgs()

    companion object {
        // Sentinel for selectedOrderTypeValue: while it still equals this value, onViewCreated
        // takes the order type from AppCache instead of the intent.
        const val defaultValue = 0

        @JvmStatic
        fun navigateToCheckout(fragment: OrderTypeFragment) {
            val isSameBranch = fragment.args.storeId == (AppCache.getOrderStoreId() ?: "")
            fragment.setFragmentResult(
                "",
                bundleOf("checkout" to fragment.args.checkout, "is_same_branch" to isSameBranch)
            )
            fragment.findNavController().popBackStack()
        }
    }

    /**
     * Wires the static controls once per view. The map arrives asynchronously through
     * MapReadyCallback. The adapters and the confirm listener are created only when the host is a
     * BaseActivity, so under any other host the adapter fields stay null and their later safe
     * calls do nothing.
     */
    override fun setupViews() {
        // If the map fragment is missing, getMapAsync is skipped and map stays null.
        val mapFragment = childFragmentManager.findFragmentById(R.id.order_type_map) as SupportMapFragment?
        mapFragment?.getMapAsync(MapReadyCallback(this))

        binding.location.setOnClickListener(OrderTypeClickListener(this, 0))

        binding.deliveryContainer.setOnClickListener(OrderTypeVisibilityClickListener(this, 0))

        binding.emptyAddresses.setOnClickListener(OrderTypeCheckoutClickListener(this, 0))

        binding.emptyAdd.setOnClickListener(OrderTypeNonCurbsideClickListener(this, 0))
        binding.add.setOnClickListener(OrderTypeClickListener(this, 1))

        (activity as? BaseActivity)?.let {
            binding.bookmarkedAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
            bookmarkedAddressesAdapter = AddressListAdapter(activity, orderPresenter, true, false)
            binding.bookmarkedAddressesRecyclerView.adapter = bookmarkedAddressesAdapter

            binding.otherAddressesRecyclerView.layoutManager = LinearLayoutManager(activity)
            otherAddressesAdapter = AddressListAdapter(activity, orderPresenter, false, false)
            binding.otherAddressesRecyclerView.adapter = otherAddressesAdapter

            storesLayoutManager = LinearLayoutManager(activity)
            binding.storesRecyclerView.layoutManager = storesLayoutManager

            // The store adapters are built here but not attached; showPickupLayout or the dine-in
            // branch of selectOrderType attaches the right one. The boolean marks the dine-in
            // adapter (true) against the pickup one (false), matching the flag passed to
            // presenter.setStore and getStore.
            dineInStoresAdapter = BranchListAdapter(orderPresenter, true)
            pickupStoresAdapter = BranchListAdapter(orderPresenter, false)

            binding.confirm.setOnClickListener(OrderTypeStoreSelectCallback(it, this))
        }

        binding.curbsideCancel.setOnClickListener(OrderTypeVisibilityClickListener(this, 1))

        binding.curbsideProceed.setOnClickListener(OrderTypeCheckoutClickListener(this, 1))

        binding.curbsideOrderType.remove.setOnClickListener(OrderTypeNonCurbsideClickListener(this, 1))
    }

    /**
     * Each label comes from the AppCache translations with an inline fallback text, so a missing
     * key still shows readable text. The remove label is upper-cased with the device locale.
     */
    override fun setupTranslations() {
        binding.curbsideOrderType.noCarLabel.text = AppCache.getInstance()
            .getTranslations("no_car_chosen_yet", "No car chosen yet, please tap here to choose a car")
        binding.curbsideOrderType.remove.text = AppCache.getInstance().getTranslations("remove", "REMOVE")
            .uppercase(Locale.getDefault())

        binding.orderTypeNoteLabel.text = AppCache.getInstance().getTranslations("note_to_driver_caps", "NOTE TO DRIVER")

        binding.emptyAddressesTitle.text =
            AppCache.getInstance().getTranslations("no_previous_address_found", "No previous address found")
        binding.emptyAddressesSubtitle.text = AppCache.getInstance().getTranslations(
            "you_dont_have_any_addresses_saved_yet",
            "You don’t have any address saved yet."
        )
        binding.emptyAddressesMessage.text = AppCache.getInstance().getTranslations(
            "press_on_the_button_to_add_one",
            "Press on the button to add one"
        )
        binding.emptyAdd.text = AppCache.getInstance().getTranslations("add_new_address_caps", "ADD NEW ADDRESS")
        binding.add.text = AppCache.getInstance().getTranslations("add_a_new_address_plus", "ADD A NEW ADDRESS")

        binding.bookmarkedAddressesLabel.text = AppCache.getInstance().getTranslations(
            "bookmarked_addresses_caps",
            "BOOKMARKED ADDRESSES"
        )
        binding.otherAddressesLabel.text =
            AppCache.getInstance().getTranslations("previously_used_caps", "PREVIOUSLY USED")

        binding.curbsideLabel.text = AppCache.getInstance()
            .getTranslations("would_you_like_to_try_curbside_pickup", "Would you like to try Curbside Pickup?")

        binding.curbsideCancel.text = AppCache.getInstance().getTranslations("curbside_no_thanks_caps", "NO, THANKS")

        binding.curbsideProceed.text = AppCache.getInstance().getTranslations("curbside_yes_please_caps", "YES, PLEASE")

        binding.confirm.text = AppCache.getInstance().getTranslations("confirm_caps", "CONFIRM")
    }

    /**
     * No font changes are applied on this screen.
     */
    override fun setupFonts() {

    }

    /**
     * With fine location granted, the presenter gets a LocationProvider, and a deferred action is
     * posted to the main looper to cover the case where no fix arrives. Without the permission, a
     * fixed coordinate pair is written to AppCache before the permission request, so store lookups
     * have a position to use even if the user refuses. The permission answer goes to
     * OrderTypeLocationCallback.
     */
    fun requestLocation() {
        activity?.let { act ->
            val fineLocationPermissionState = ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED) {
                context?.let {
                    orderPresenter.setLocationProvider(LocationProvider(it))

                    // Fallback in case no location arrives within 5 seconds
                    Handler(Looper.getMainLooper()).postDelayed(OrderTypeDeferredAction(this, 1), 5000)
                }
            } else {
                // Written before launching the request, so the values are already in place when
                // the permission callback runs.
                AppCache.getInstance().setLatitude("24.7193534")
                AppCache.getInstance().setLongitude("46.4861749")
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    /** Asks for the location again, as after a refused permission (the settings check decides). */
    fun retryLocationUpdate() {
        requestLocationUpdates()
    }

    /**
     * Builds one high-accuracy request: a 60-second interval, expiry after 60 seconds and no
     * minimum displacement. It asks the settings client whether the device settings satisfy it.
     * setAlwaysShow makes any resolution dialog appear without a "never" option. This method only
     * checks settings and starts no location updates itself. The outcome is handled by
     * OrderTypeLocationSettingsCallback.
     */
    fun requestLocationUpdates() {
        context?.let {
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.setExpirationDuration(60000)
            mLocationRequest.interval = 60000
            mLocationRequest.smallestDisplacement = 0f
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val locationRequests = ArrayList<LocationRequest>()
            locationRequests.add(mLocationRequest)
            val builder = LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true)
            val result = LocationServices.getSettingsClient(it)
                .checkLocationSettings(builder.build())
            result.addOnCompleteListener(OrderTypeLocationSettingsCallback(this))
        }
    }

    /**
     * Hops to the UI thread because onAddressSelected, its caller here, can be reached from
     * presenter callbacks.
     */
    fun resumeCurbsideFlow() {
        activity?.runOnUiThread(OrderTypeRunnable(this, 1))
    }

    /**
     * Fetches only when the presenter is the concrete implementation and is not already loading,
     * so repeated location outcomes do not stack requests. A presenter of another type injected
     * through setPresenter is never asked. An exception from fetchStores is printed and swallowed,
     * leaving the current list on screen.
     */
    fun reloadStores() {
        val presenter = orderPresenter
        val presenterImpl = presenter as? OrderMapPresenterImpl
        if (presenterImpl != null && !presenterImpl.isLoading) {
            try {
                presenter.fetchStores(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens NavigationActivity straight at the curbside destination with the curbside flag set.
     * The result comes back through curbsideLauncher to CurbsideResultCallback.
     */
    fun openCurbsideCarSelection() {
        activity?.let { act ->
            val intent = Intent(act, NavigationActivity::class.java)
            intent.putExtra("navigation", R.id.nav_curbside)
            intent.putExtra("curbside", true)
            curbsideLauncher.launch(intent)
        }
    }

    /**
     * The presenter is created here, before the view exists, because setupViews and onViewCreated
     * both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orderPresenter = OrderMapPresenterImpl(this)
    }

    @JvmField var isLoaded = false

    /**
     * The root is made focusable in touch mode and given focus because a view's key listener only
     * receives keys while the view holds focus. The listener returns true, consuming the event,
     * only for a back key-down during the initial flow while AppCache still has OrderType.NONE. It
     * reads isInitialOrderTypeFlow at key time, after onViewCreated has set it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        // Swallow the back key while no order type has been chosen yet
        binding.root.setOnKeyListener { _, keyCode, event ->
            event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK &&
                isInitialOrderTypeFlow && AppCache.getInstance().orderType == OrderType.NONE
        }
    }

    /**
     * The order of steps matters. A loading dialog is shown, the intent extra is read, the
     * presenter is started before its load calls, curbside availability is read from settings, and
     * selectOrderType runs last so that adapters and flags exist. Unless filterOrderTypes has
     * already run, only curbsideAvailable can be true here. In that case a DELIVERY request falls
     * to CURBSIDE if curbside is offered and to DINE_IN otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { (it as? BaseActivity).ifNotNull(ViewCreatedAction()) }

        isInitialOrderTypeFlow = AppCache.getInstance().isInitialOrderTypeFlow()

        // Check if there's a selectedOrderType in the intent
        activity?.let { act ->
            val hasSelectedOrderType = act.intent?.extras?.containsKey("selectedOrderType") == true
            // The extra is removed once read, so a later pass over the same activity intent falls
            // back to the AppCache order type instead of reapplying it.
            if (hasSelectedOrderType) {
                selectedOrderTypeValue = act.intent?.extras?.getInt("selectedOrderType", defaultValue)
                    ?: defaultValue
                // Clear it after reading
                act.intent?.removeExtra("selectedOrderType")
            }
        }

        // Applies only under NavigationActivity during the initial flow with no order type chosen
        // yet, the same state in which the back key is swallowed.
        if (activity is NavigationActivity && isInitialOrderTypeFlow && AppCache.getInstance().orderType == OrderType.NONE) {
            activity?.let { act ->
                (act as? NavigationActivity).ifNotNull(InitialOrderTypeAction())
            }
        }

        orderPresenter.start()

        curbsideAvailable = AppCache.getInstance().settings.attributes.orderTypes.contains(OrderType.CURBSIDE)

        orderPresenter.loadAddresses()

        orderPresenter.loadStores(false)

        // Use the selectedOrderType from intent if available, otherwise use current order type
        val orderTypeToSelect = if (selectedOrderTypeValue != defaultValue) {
            OrderType.fromInt(selectedOrderTypeValue)
        } else {
            AppCache.getInstance().orderType
        }
        selectOrderType(orderTypeToSelect)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment returns the root and the container
        // attaches it.
        this.binding = OrderTypeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // region OrderMapView Methods
    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {

    }

    override fun showOrderStatuses(orderStatuses: ArrayList<OrderStatus>) {

    }

    override fun showOrderStatus(orderStatus: OrderStatus) {

    }

    override fun showOrderDetails(order: OrderDetails) {

    }

    override fun showRoute(
        orderType: OrderType,
        startLocation: LatLng,
        endLocation: LatLng,
        bounds: LatLngBounds
    ) {

    }

    override fun moveToLocation(latLng: LatLng) {

    }

    override fun showStoresError(error: String) {

    }

    override fun onCartRefreshed() {

    }

    /**
     * Replaces the presenter that onCreate built. The adapters created in setupViews keep the
     * presenter they were given.
     */
    override fun setPresenter(presenter: OrderMapPresenter) {
        this.orderPresenter = presenter
    }

    /**
     * Presenter callbacks that touch views are wrapped in runOnUiThread so the view work runs on
     * the main thread, whatever thread the presenter calls from. If the fragment is detached,
     * activity is null and the call is dropped.
     */
    override fun hideLoading() {
        activity?.runOnUiThread(androidx.activity.UiActionDispatcher(this, 15))
    }

    /**
     * showMessage and showInfo share one runnable class and differ only in its last argument.
     */
    override fun showMessage(message: String?) {
        activity?.runOnUiThread(OrderTypeMessageRunnable(this, message, 1))
    }

    override fun showInfo(message: String) {
        activity?.runOnUiThread(OrderTypeMessageRunnable(this, message, 0))
    }

    override fun showError(error: String) {
        activity?.runOnUiThread(ErrorRunnable(this, error, 17))
    }

    override fun showAlert(title: String?, message: String?) {
        activity?.let { act ->
            act.runOnUiThread(androidx.fragment.app.UiThreadDispatcher(act, title, message, 9))
        }
    }

    /**
     * Both address callbacks go through the same runnable class, told apart by the trailing
     * argument; the work is posted to the UI thread.
     */
    override fun onAddressResolved(address: String) {
        activity?.runOnUiThread(AddressRunnable(this, address, 12))
    }

    override fun onAddressUpdated(address: Address?) {
        activity?.runOnUiThread(AddressRunnable(this, address, 11))
    }

    /**
     * Both store lists are passed to a UI-thread runnable rather than handled inline.
     */
    override fun showStores(pickupStores: ArrayList<Store>, curbsideStores: ArrayList<Store>) {
        activity?.runOnUiThread(StoresRunnable(this, pickupStores, curbsideStores, 3))
    }

    /**
     * Only the parameter map is forwarded, and a null map becomes an empty one. The event name,
     * currency and value are not passed to the activity action.
     */
    override fun logEvent(event: String?, params: HashMap<String, String>?, currency: String?, value: Double) {
        (activity as? BaseActivity)?.let { LogEventAction(params ?: HashMap()).invoke(it) }
    }

    override fun preloadImage(url: String?, requestOptions: RequestOptions) {
        activity?.let { act ->
            act.runOnUiThread(androidx.emoji2.text.ImagePreloadRunnable(act, url, requestOptions, 5))
        }
    }

    /**
     * Ignored while delivery is shown. Otherwise hasPickedStore is set, so that onAddressSelected
     * later sends pickup position 0. The confirm button is enabled in the primary colour and the
     * branch name is shown.
     */
    override fun showNearestStore(storeName: String) {
        if (!isDelivery) {
            hasPickedStore = true
            binding.confirm.setBackgroundColor(Color.parseColor(AppCache.getInstance().primaryColor))
            binding.confirm.isFocusable = true
            binding.confirm.isClickable = true
            binding.confirm.visibility = View.VISIBLE
            binding.orderTypeLocation.text = storeName
        }
    }

    /**
     * Decides what is visible from two sources. addNewAddressVisibility is true when AppCache has
     * no delivery address text. The empty state shows only when it is true and the presenter holds
     * no addresses. Example: no address text and 3 saved addresses hides the empty state and shows
     * both the container and the scroll view. Each list label and recycler follow the size of the
     * lists passed in.
     */
    override fun showAddresses(
        bookmarkedAddresses: ArrayList<Address>,
        otherAddresses: ArrayList<Address>
    ) {
        binding.addressesShimmer.visibility = View.GONE
        val addNewAddressVisibility =
            if (AppCache.getInstance().orderDeliveryAddress == null || AppCache.getInstance().orderDeliveryAddress.isEmpty()) true else false
        binding.emptyAddresses.visibility = if (addNewAddressVisibility) {
            if (orderPresenter.getAddressCount() > 0
            ) View.GONE else View.VISIBLE
        } else View.GONE
        // The delivery branch also runs when the intent asked for DELIVERY, even if
        // selectOrderType has not yet set isDelivery.
        if (isDelivery || selectedOrderTypeValue == OrderType.DELIVERY.value) {
            binding.orderTypeContainer.visibility = if (addNewAddressVisibility) {
                if (orderPresenter.getAddressCount() > 0
                ) View.VISIBLE else View.GONE
            } else View.VISIBLE
            // Label priority: a full cached Address shows line1 and its instructions. With no
            // address text, the "no address" translation is shown. Otherwise the plain address
            // text and delivery instructions are shown.
            if (AppCache.getInstance().orderAddress != null) {
                binding.orderTypeLocation.text = AppCache.getInstance().orderAddress.attributes.line1
                if (AppCache.getInstance().orderAddress.attributes.instructions.isNotEmpty() && AppCache.getInstance()
                        .orderAddress.attributes.instructions.length > 0
                ) {
                    binding.orderTypeNote.text = AppCache.getInstance().orderAddress.attributes.instructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                } else {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                }
            } else if (AppCache.getInstance().orderDeliveryAddress == null) {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getTranslations("no_address_selected", "No address selected")
                binding.orderTypeNoteContainer.visibility = View.GONE
            } else {
                binding.orderTypeLocation.text = AppCache.getInstance().orderDeliveryAddress
                if (AppCache.getInstance().orderDeliveryInstructions.isNotEmpty() && AppCache.getInstance().orderDeliveryInstructions.length > 0) {
                    binding.orderTypeNote.text = AppCache.getInstance().orderDeliveryInstructions
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                } else {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                }
            }
            // The scroll view follows the empty state: hidden while the empty state shows,
            // otherwise shown only when the presenter has at least one address.
            binding.nestedScrollView.visibility = if (binding.emptyAddresses.visibility == View.GONE) {
                if (orderPresenter.getAddressCount() > 0
                ) View.VISIBLE else View.GONE
            } else View.GONE
        }
        bookmarkedAddressesAdapter?.notifyDataSetChanged()
        binding.bookmarkedAddressesLabel.visibility =
            if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        binding.bookmarkedAddressesRecyclerView.visibility =
            if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        otherAddressesAdapter?.notifyDataSetChanged()
        binding.otherAddressesLabel.visibility =
            if (otherAddresses.size > 0) View.VISIBLE else View.GONE
        binding.otherAddressesRecyclerView.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
    }

    // Order type value passed in through the intent
    var selectedOrderTypeValue = defaultValue

    var isInitialOrderTypeFlow = false

    // Set when at most one order type is offered
    var hasSingleOrderType = false

    /**
     * Called to refresh after outside changes. It reloads the curbside flag and the addresses. A
     * logged-in user's empty state and container follow the address count. For a guest with a
     * delivery address text, the empty state is hidden. The AppCache order type is then
     * re-applied. Any exception, including one from a binding that is not yet set, is printed and
     * swallowed.
     */
    override fun update() {
        try {
            curbsideAvailable = AppCache.getInstance().settings.attributes.orderTypes.contains(OrderType.CURBSIDE)

            orderPresenter.loadAddresses()

            if (AuthManager.getInstance()
                    .isLoggedIn()
            ) {
                binding.emptyAddresses.visibility = if (orderPresenter.getAddressCount() > 0
                ) View.GONE else View.VISIBLE
                binding.orderTypeContainer.visibility = if (orderPresenter.getAddressCount() > 0
                ) View.VISIBLE else View.GONE
            } else if (AppCache.getInstance().orderDeliveryAddress != null) {
                binding.emptyAddresses.visibility = View.GONE
            }

            val orderType = AppCache.getInstance().orderType
            selectOrderType(orderType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Confirms the removal, reloads the cart, then updates whichever of the two activity types
     * hosts the screen; under any other host only the message and reload happen.
     */
    override fun onCartCleared() {
        showInfo(AppCache.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"))
        orderPresenter.loadCart()
        (activity as? MainActivity)?.let { MainCartUpdateAction().invoke(it) }
        (activity as? NavigationActivity)?.let { NavigationCartUpdateAction().invoke(it) }
    }

    /**
     * Shows the loading state and the address line at once. With save true, the address goes to
     * presenter.saveAddress. Otherwise it is applied right away through onAddressSelected.
     */
    override fun onAddressChosen(address: Address?, save: Boolean) {
        activity?.let { act ->
            (act as? BaseActivity).ifNotNull(AddressChosenAction())
        }
        binding.orderTypeLocation.text = address?.attributes?.line1
        if (save) {
            orderPresenter.saveAddress(address)
        } else {
            onAddressSelected(address)
        }
    }

    /**
     * Same flow as onAddressChosen for a non-null address, behind a different loading action.
     */
    override fun onAddressSaved(address: Address, save: Boolean) {
        activity?.let { act ->
            (act as? BaseActivity).ifNotNull(AddressSavedAction())
        }
        binding.orderTypeLocation.text = address.attributes.line1
        if (save) {
            orderPresenter.saveAddress(address)
        } else {
            onAddressSelected(address)
        }
    }

    /**
     * Clears the presenter's previous choice first. The branch follows AppCache's order type for
     * delivery and the fragment flags for the rest. Pickup sends position 0 when a nearest store
     * was reported, otherwise the adapter's selectedPosition, which may be -1. It skips the call
     * if that adapter is null. shouldResumeCurbside is cleared before resuming, so one setting
     * triggers one resume.
     */
    override fun onAddressSelected(address: Address?) {
        orderPresenter.resetSelection()
        if (AppCache.getInstance().orderType == OrderType.DELIVERY) {
            orderPresenter.setDeliveryAddress(address)
        } else if (!isPickup) {
            dineInStoresAdapter?.let {
                orderPresenter.setStore(true, it.selectedPosition)
            }
        } else {
            val position = if (hasPickedStore) 0 else pickupStoresAdapter?.selectedPosition
            if (position != null) {
                orderPresenter.setStore(false, position)
            }
        }
        if (shouldResumeCurbside) {
            shouldResumeCurbside = false
            resumeCurbsideFlow()
        }
    }

    /**
     * The positive button applies the given address through AddressSelectListener. The negative
     * button goes to ConfirmClickListener with its own mode argument.
     */
    override fun confirmDeliveryChange(address: Address) {
        showConfirmDialog(
            AppCache.getInstance().getTranslations(
                "change_delivery_instead_label",
                "Your current Pickup order will be removed from cart. Would you like to proceed and have your order delivered instead?"
            ),
            AddressSelectListener(this, address),
            ConfirmClickListener(this, 2)
        )
    }

    /**
     * Uses a hard cast, unlike the other activity calls here, so it requires the host to be a
     * BaseActivity. The title is left empty, and the yes and no labels come from translations.
     */
    fun showConfirmDialog(
        message: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ) {
        activity?.let { act ->
            (act as BaseActivity).showPromptAlertDialog(
                "",
                message,
                AppCache.getInstance().getTranslation("yes_caps"),
                positiveListener,
                AppCache.getInstance().getTranslation("no_caps"),
                negativeListener
            )
        }
    }

    /** The chosen type or branch doesn't fit the cart: asks to empty it. */
    override fun clearMap() {
        (activity as? BaseActivity)?.let { ShowCartDialogAction(this).invoke(it) }
    }

    override fun onAddressRemoved(address: Address) {
    }

    override fun onStoreClosed(store: Store) {

    }

    /**
     * Hands the store and the error text to a UI-thread runnable.
     */
    override fun showStoreUnavailable(store: Store, error: String) {
        activity?.runOnUiThread(StoreSelectRunnable(this, store, error))
    }

    /**
     * Shows the branch name, then updates whichever adapter the current type uses. The confirm
     * button is grey "#B5B5B5" and inert at position -1, and primary-coloured and clickable
     * otherwise. Dine-in may ask for a table number. Pickup picks the curbside or plain layout.
     * Every path ends in selectStore(false, position), which scrolls the list and restyles the
     * markers.
     */
    override fun onStoreSelected(position: Int, store: Store, skipPrompt: Boolean) {
        binding.orderTypeLocation.text = store.attributes.name
        if (!isPickup) {
            dineInStoresAdapter?.select(position)
            binding.confirm.setBackgroundColor(
                Color.parseColor(
                    if (dineInStoresAdapter?.selectedPosition == -1) "#B5B5B5" else AppCache.getInstance().primaryColor
                )
            )
            binding.confirm.isFocusable = dineInStoresAdapter?.selectedPosition != -1
            binding.confirm.isClickable = dineInStoresAdapter?.selectedPosition != -1
            // The table prompt needs a non-skipped selection, dine-in mode, and a store whose
            // hasPromptForTableNumber is 1. Any exception while building or showing the dialog is
            // printed and swallowed.
            if (!skipPrompt && isDineIn && store.attributes.hasPromptForTableNumber == 1 && !skipPrompt) {
                try {
                    if (isDineIn && store.attributes.hasPromptForTableNumber == 1) {
                        val presenter = orderPresenter
                        val id = store.id
                        // A new non-cancelable dialog is built each time and given the presenter
                        // and the store id as its table key.
                        val fragment = DineInTableNumberDialogFragment()
                        fragment.presenter = presenter
                        fragment.storedTableKey = id
                        tableNumberDialog = fragment
                        fragment.isCancelable = false
                        val dialog = tableNumberDialog
                        if (dialog != null && !dialog.isVisible) {
                            activity?.let { act ->
                                // Only prompt while the order type screen is the current destination
                                val currentDestinationId = Ref.ObjectRef<Any?>()
                                (act as? MainActivity).ifNotNull(OrderTypeMainActivityCapture(currentDestinationId))
                                (act as? NavigationActivity).ifNotNull(OrderTypeNavigationActivityCapture(currentDestinationId))
                                // The current destination is captured through an ObjectRef filled
                                // by whichever activity type hosts the screen. If the user has
                                // already moved on to another destination, the dialog is not
                                // shown.
                                if (currentDestinationId.element == R.id.nav_order_type) {
                                    tableNumberDialog?.show(act.supportFragmentManager, "DineInTableNumberDialogFragment")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            pickupStoresAdapter?.select(position)
            // An explicit pickup choice overrides the nearest store set by showNearestStore, so
            // onAddressSelected uses the adapter position from now on.
            hasPickedStore = false
            binding.confirm.setBackgroundColor(
                if (pickupStoresAdapter?.selectedPosition == -1) Color.parseColor("#B5B5B5")
                else Color.parseColor(AppCache.getInstance().primaryColor)
            )
            binding.confirm.isFocusable = pickupStoresAdapter?.selectedPosition != -1
            binding.confirm.isClickable = pickupStoresAdapter?.selectedPosition != -1
            // Curbside applies only when the settings offer it and the store has curbsideEnabled
            // set to 1. With a saved car, the regular layout, the curbside card and the car
            // details are shown. Without one, only the curbside prompt container is shown.
            if (AppCache.getInstance().settings.attributes.orderTypes.contains(OrderType.CURBSIDE)
                && store.attributes.curbsideEnabled == 1
            ) {
                if (AppCache.getInstance().customerCar != null) {
                    binding.nonCurbsideLayout.show()
                    binding.curbsideContainer.hide()
                    binding.curbsideLayout.show()
                    showCurbsideCar()
                } else {
                    binding.nonCurbsideLayout.hide()
                    binding.curbsideContainer.show()
                    binding.curbsideLayout.hide()
                }
            } else {
                binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")
                binding.nonCurbsideLayout.show()
                binding.curbsideContainer.hide()
                binding.curbsideLayout.hide()
            }
        }
        selectStore(false, position)
    }

    /**
     * Maps a requested type onto one the settings offer, then restyles the tiles, switches the
     * layout and sets the mode flags. Examples: PICKUP with pickup off and delivery on gives
     * DELIVERY. DELIVERY with delivery, curbside and pickup all off gives DINE_IN, whether or not
     * dine-in is offered. CURBSIDE passes through unchanged. NONE with nothing offered stays NONE;
     * then only the tiles and orderType change.
     */
    fun selectOrderType(orderType: OrderType) {
        // Fall back to an available order type when the requested one is not offered
        val adjustedOrderType: OrderType = when (orderType) {
            OrderType.NONE -> {
                when {
                    deliveryAvailable -> OrderType.DELIVERY
                    curbsideAvailable -> OrderType.CURBSIDE
                    pickupAvailable -> OrderType.PICKUP
                    dineInAvailable -> OrderType.DINE_IN
                    else -> orderType // Keep original value
                }
            }

            OrderType.DELIVERY -> if (!deliveryAvailable) {
                when {
                    curbsideAvailable -> OrderType.CURBSIDE
                    pickupAvailable -> OrderType.PICKUP
                    else -> OrderType.DINE_IN
                }
            } else OrderType.DELIVERY

            OrderType.PICKUP -> if (!pickupAvailable) {
                if (!deliveryAvailable) {
                    if (curbsideAvailable) OrderType.CURBSIDE else OrderType.DINE_IN
                } else OrderType.DELIVERY
            } else OrderType.PICKUP

            OrderType.DINE_IN -> if (!dineInAvailable) {
                if (!deliveryAvailable) {
                    if (curbsideAvailable) OrderType.CURBSIDE else OrderType.PICKUP
                } else OrderType.DELIVERY
            } else OrderType.DINE_IN

            else -> orderType
        }
        // Highlight the selected order type item
        for (i in 0 until binding.typesContainer.childCount) {
            val view = binding.typesContainer.getChildAt(i)
            val itemCard = view.findViewById<FrameLayout>(R.id.card)
            val itemContainer = view.findViewById<ConstraintLayout>(R.id.container)
            val itemIcon = view.findViewById<AppCompatImageView>(com.tazaj.tazaapp.R.id.icon)
            val itemLabel = view.findViewById<TextView>(R.id.label)

            // Tiles are matched by the OrderType tag set in filterOrderTypes. A CURBSIDE selection
            // also lights the PICKUP tile, so when both tiles exist, both appear selected.
            if (itemContainer.tag == adjustedOrderType || (adjustedOrderType == OrderType.CURBSIDE && itemContainer.tag == OrderType.PICKUP)) {
                itemCard.setBackgroundResource(R.drawable.background_order_type_selected)
                ImageViewCompat.setImageTintList(
                    itemIcon,
                    ColorStateList.valueOf(Color.parseColor(AppCache.getInstance().primaryColor))
                )
                itemLabel.setTextColor(Color.parseColor(AppCache.getInstance().primaryColor))
            } else {
                itemCard.setBackgroundResource(R.drawable.background_order_type_unselected)
                ImageViewCompat.setImageTintList(itemIcon, ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
                itemLabel.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // Filled with the selected mode's label. It is used only when a single type is offered, as
        // the activity title.
        var functionality = ""
        when {
            // Enum entries are singletons, so === gives the same result as == here.
            adjustedOrderType === OrderType.DELIVERY -> {
                isDelivery = true
                isPickup = false
                isDineIn = false
                binding.curbsideLayout.visibility = View.GONE
                binding.curbsideContainer.visibility = View.GONE
                binding.nonCurbsideLayout.visibility = View.VISIBLE
                bookmarkedAddressesAdapter?.notifyDataSetChanged()
                otherAddressesAdapter?.notifyDataSetChanged()
                binding.confirm.visibility = View.GONE
                // Posted to the panel so the hidden state is set in a later pass on the UI thread,
                // not in the middle of this update.
                binding.slidingPanel.post { binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN }
                try {
                    activity?.let { act ->
                        binding.orderTypeContainer.setBackgroundColor(
                            ContextCompat.getColor(act, R.color.page_background_white)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.deliveryContainer.visibility = View.VISIBLE
                binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("deliver_to_caps")
                if (AppCache.getInstance().orderAddress != null) {
                    binding.orderTypeLocation.text = AppCache.getInstance().orderAddress.attributes.line1
                    if (AppCache.getInstance().orderAddress.attributes.instructions.isNotEmpty()) {
                        binding.orderTypeNote.text = AppCache.getInstance().orderAddress.attributes.instructions
                        binding.orderTypeNoteContainer.visibility = View.VISIBLE
                    } else {
                        binding.orderTypeNoteContainer.visibility = View.GONE
                    }
                } else if (AppCache.getInstance().orderDeliveryAddress == null) {
                    binding.orderTypeLocation.text =
                        AppCache.getInstance().getTranslations("no_address_selected", "No address selected")
                    binding.orderTypeNoteContainer.visibility = View.GONE
                } else {
                    binding.orderTypeLocation.text = AppCache.getInstance().orderDeliveryAddress
                    if (AppCache.getInstance().orderDeliveryInstructions.isNotEmpty()) {
                        binding.orderTypeNote.text = AppCache.getInstance().orderDeliveryInstructions
                        binding.orderTypeNoteContainer.visibility = View.VISIBLE
                    } else {
                        binding.orderTypeNoteContainer.visibility = View.GONE
                    }
                }

                // When the empty state shows, the list is hidden. A logged-in user with no
                // addresses also sees it hidden. A guest always sees it.
                binding.nestedScrollView.visibility = if (binding.emptyAddresses.visibility == View.GONE) {
                    if (AuthManager.getInstance().isLoggedIn()) {
                        if (orderPresenter.getAddressCount() <= 0) View.GONE else View.VISIBLE
                    } else View.VISIBLE
                } else View.GONE
                binding.location.visibility = View.GONE
                (activity as? BaseActivity)?.let { DeliverySelectedAction().invoke(it) }
                functionality = AppCache.getInstance().getTranslation("delivery")
            }

            // Pickup and curbside share showPickupLayout, which sets isPickup.
            adjustedOrderType === OrderType.PICKUP -> {
                showPickupLayout()
                functionality = AppCache.getInstance().getTranslation("pickup")
            }

            adjustedOrderType === OrderType.DINE_IN -> {
                isDelivery = false
                isPickup = false
                isDineIn = true
                binding.curbsideLayout.visibility = View.GONE
                binding.curbsideContainer.visibility = View.GONE
                binding.nonCurbsideLayout.visibility = View.VISIBLE
                // The shared recycler switches to the dine-in adapter. A lone branch is chosen
                // automatically through selectStore, otherwise the list is only refreshed.
                binding.storesRecyclerView.adapter = dineInStoresAdapter
                if (orderPresenter.getDineInStores().size == 1) {
                    dineInStoresAdapter?.select(0)
                    selectStore(false, 0)
                } else {
                    dineInStoresAdapter?.notifyDataSetChanged()
                }
                dineInStoresAdapter?.let {
                    if (it.selectedPosition != -1) {
                        binding.storesRecyclerView.scrollToItem(it.selectedPosition)
                    }
                }
                // The panel change is deferred through a posted action, as in the other modes.
                binding.slidingPanel.post(OrderTypeDeferredAction(this, 0))
                (activity as? BaseActivity)?.let { OrderTypeTransparentBackgroundAction(this).invoke(it) }
                binding.deliveryContainer.visibility = View.GONE
                binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("dine_in_at_caps")
                // Label priority: the cached order store, then the only branch when exactly one
                // exists, then the "no branch picked" translation.
                binding.orderTypeLocation.text = if (AppCache.getInstance().orderStore != null) {
                    AppCache.getInstance().orderStore.attributes.name
                } else {
                    if (orderPresenter.getDineInStores().size == 1) orderPresenter.getDineInStores()
                        .get(0).attributes.name else AppCache.getInstance()
                        .getTranslations("no_branch_picked", "No branch picked")
                }
                binding.orderTypeNoteContainer.visibility = View.GONE
                binding.nestedScrollView.visibility = View.VISIBLE
                binding.location.visibility = View.VISIBLE
                // Confirm stays grey and inert until the dine-in adapter has a selection.
                binding.confirm.setBackgroundColor(
                    if (dineInStoresAdapter?.selectedPosition == -1) Color.parseColor("#B5B5B5") else Color.parseColor(
                        AppCache.getInstance().primaryColor
                    )
                )
                binding.confirm.isFocusable = dineInStoresAdapter?.selectedPosition != -1
                binding.confirm.isClickable = dineInStoresAdapter?.selectedPosition != -1
                binding.confirm.visibility = View.VISIBLE
                (activity as? BaseActivity)?.let { DineInSelectedAction().invoke(it) }
                functionality = AppCache.getInstance().getTranslation("dine_in")
            }

            // Curbside reuses the pickup layout and then overlays the saved car; showCurbsideCar
            // changes the title only when a car exists.
            adjustedOrderType === OrderType.CURBSIDE -> {
                showPickupLayout()
                showCurbsideCar()
                functionality = AppCache.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE")
                    .uppercase(Locale.getDefault())
            }
        }

        // Read before orderType is stored. The activity title is changed only when
        // filterOrderTypes marked a single offered type and a label was set. Title failures are
        // printed and ignored.
        val singleOrderType = hasSingleOrderType
        this.orderType = adjustedOrderType
        if (singleOrderType) {
            try {
                if (functionality.isNotEmpty()) {
                    (activity as? MainActivity)?.let { MainActivityTitleAction(Ref.ObjectRef<String>().apply { element = functionality }).invoke(it) }
                    (activity as? NavigationActivity)?.let { NavigationActivityTitleAction(Ref.ObjectRef<String>().apply { element = functionality }).invoke(it) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * After a DELIVERY, PICKUP or CURBSIDE, or DINE_IN selection exactly one of these is true. All
     * three are false before the first one.
     */
    var isDelivery = false
    var isPickup = false
    var isDineIn = false

    /**
     * All result launchers are registered as fields, during fragment construction, because
     * registerForActivityResult must be called before the fragment is started.
     */
    @JvmField val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            LocationResolutionCallback(this)
        )

    /**
     * The permission answer goes to OrderTypeLocationCallback; requestLocation launches it only
     * when fine location is not yet granted.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), OrderTypeLocationCallback(this, 21))

    /**
     * Shares the settings callback class with the location settings check.
     */
    var settingsResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OrderTypeLocationSettingsCallback(this)
        )

    // Set once a branch name has been received
    var hasPickedStore = false

    // Set when confirming an order type change left the cart on another store
    @JvmField var storeChanged = false

    /** Carries on with the order type now in AppCache once a change is confirmed on the same store. */
    fun continueOrder() {
        // Goes through the same fallback table, so an order type that is no longer offered is
        // replaced.
        selectOrderType(AppCache.getInstance().orderType)
    }

    // Set while the cart is reloaded for a changed store after switching to delivery
    @JvmField var reloading = false

    /** Shows the car chosen in the curbside flow once CURBSIDE is selected. */
    fun proceedWithCurbside() {
        showCurbsideCar()
    }

    /**
     * Shows the delivery layout once the switch to delivery is settled. An address that the
     * address screen took goes on as a tapped saved address does: listed, and taken only with the
     * branch that delivers to it.
     */
    fun proceedWithDelivery() {
        // The delivery layout is applied while the address is still cached, so the label shows its
        // line1. Both cached address fields are then cleared, and the address is handed to
        // saveAddress, so it is applied through the presenter's save path instead of staying
        // preselected.
        selectOrderType(OrderType.DELIVERY)
        val address = AppCache.getInstance().orderAddress ?: return
        AppCache.getInstance().orderAddress = null
        AppCache.getInstance().orderDeliveryAddress = null
        orderPresenter.saveAddress(address)
    }

    /** The location settings are satisfied: the stores are fetched for the current position. */
    fun onLocationAvailable() {
        reloadStores()
    }

    /** No location is to be had (settings off or no fix in time): the stores are fetched for the position in AppCache. */
    fun onLocationUnavailable() {
        reloadStores()
    }

    /**
     * The dialog is opened through an activity action that receives this fragment and the address.
     */
    override fun showBookmarkDialog(address: Address) {
        (activity as? BaseActivity)?.let { OrderTypeBookmarkDialogAction(this, address).invoke(it) }
    }

    /**
     * Closes the bookmark dialog if one is held, runs the activity action, and refreshes both
     * address lists.
     */
    override fun onAddressBookmarked(address: String) {
        bookmarkAddressDialog?.dismiss()
        (activity as? BaseActivity)?.let { AddressBookmarkedAction().invoke(it) }
        bookmarkedAddressesAdapter?.notifyDataSetChanged()
        otherAddressesAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the type tiles from the offered set. With more than one type, side padding depends
     * on the count: 90dp for 2, 32dp for 3 and 16dp for more, always 16dp top and 22dp bottom.
     * Each tile is tagged with its type and gets a click listener. With zero or one type, the
     * tiles are hidden and hasSingleOrderType is set. An empty set leaves delivery, pickup and
     * dine-in all false. The loaded action always runs at the end.
     */
    override fun filterOrderTypes(orderTypes: Set<OrderType>) {
        deliveryAvailable = false
        pickupAvailable = false
        dineInAvailable = false
        if (orderTypes.size > 1) {
            hasSingleOrderType = false
            binding.typesContainer.visibility = View.VISIBLE
            binding.typesContainer.removeAllViews()
            activity?.let { act ->
                when (orderTypes.size) {
                    2 -> binding.typesContainer.setPadding(
                        ViewUtils.dpToPx(act, 90),
                        ViewUtils.dpToPx(act, 16),
                        ViewUtils.dpToPx(act, 90),
                        ViewUtils.dpToPx(act, 22)
                    )

                    3 -> binding.typesContainer.setPadding(
                        ViewUtils.dpToPx(act, 32),
                        ViewUtils.dpToPx(act, 16),
                        ViewUtils.dpToPx(act, 32),
                        ViewUtils.dpToPx(act, 22)
                    )

                    else -> binding.typesContainer.setPadding(
                        ViewUtils.dpToPx(act, 16),
                        ViewUtils.dpToPx(act, 16),
                        ViewUtils.dpToPx(act, 16),
                        ViewUtils.dpToPx(act, 22)
                    )
                }
            }
            for (orderType: OrderType in orderTypes) {
                // Each tile is built in its own try, so a failure drops only that tile and leaves
                // its availability flag unset.
                try {
                    activity?.let { act ->
                        val layoutInflater = LayoutInflater.from(act)
                        val containerView = layoutInflater
                            .inflate(R.layout.item_order_type, binding.typesContainer, false)
                        val itemContainer = containerView.findViewById<ConstraintLayout>(R.id.container)
                        itemContainer.tag = orderType
                        itemContainer.setOnClickListener(OrderTypeLoadListener(this, orderType, 5))
                        val itemIcon = containerView.findViewById<AppCompatImageView>(com.tazaj.tazaapp.R.id.icon)
                        val itemLabel = containerView.findViewById<TextView>(R.id.label)
                        // Icons share a 23dp height, with widths of 31dp for delivery, 26dp for
                        // curbside, 33dp for dine-in and 23dp for the rest.
                        val params = when (orderType) {
                            OrderType.DELIVERY -> LinearLayout.LayoutParams(
                                ViewUtils.dpToPx(act, 31),
                                ViewUtils.dpToPx(act, 23)
                            )

                            OrderType.CURBSIDE -> LinearLayout.LayoutParams(
                                ViewUtils.dpToPx(act, 26),
                                ViewUtils.dpToPx(act, 23)
                            )

                            OrderType.DINE_IN -> LinearLayout.LayoutParams(
                                ViewUtils.dpToPx(act, 33),
                                ViewUtils.dpToPx(act, 23)
                            )

                            else -> LinearLayout.LayoutParams(
                                ViewUtils.dpToPx(act, 23),
                                ViewUtils.dpToPx(act, 23)
                            )
                        }
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        itemIcon.layoutParams = params
                        when (orderType) {
                            OrderType.DELIVERY -> {
                                itemIcon.setImageResource(R.drawable.ic_order_type_delivery)
                                itemLabel.text = AppCache.getInstance().getTranslation("delivery")
                                // The delivery, pickup and dine-in flags are cleared at the start
                                // of each call and set again here.
                                deliveryAvailable = true
                            }

                            OrderType.CURBSIDE -> {
                                itemIcon.setImageResource(R.drawable.ic_order_type_curbside)
                                itemLabel.text = AppCache.getInstance().getTranslations("curbside_pickup_caps", "CURBSIDE")
                                curbsideAvailable = true
                            }

                            OrderType.PICKUP -> {
                                itemIcon.setImageResource(R.drawable.ic_order_type_pickup)
                                itemLabel.text = AppCache.getInstance().getTranslation("pickup")
                                pickupAvailable = true
                            }

                            OrderType.DINE_IN -> {
                                itemIcon.setImageResource(R.drawable.ic_order_type_dinein)
                                itemLabel.text = AppCache.getInstance().getTranslations("dine_in_tab_label", "Dine In")
                                dineInAvailable = true
                            }

                            else -> {}
                        }
                        // Every tile starts white (unselected); selectOrderType then applies the
                        // selected style.
                        ImageViewCompat.setImageTintList(itemIcon, ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
                        itemLabel.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.typesContainer.addView(containerView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The single type still sets its flag, so the fallback in selectOrderType can settle
            // on it.
            if (orderTypes.size == 1) {
                for (orderType: OrderType in orderTypes) {
                    when (orderType) {
                        OrderType.DELIVERY -> deliveryAvailable = true
                        OrderType.CURBSIDE -> curbsideAvailable = true
                        OrderType.PICKUP -> pickupAvailable = true
                        OrderType.DINE_IN -> dineInAvailable = true
                        else -> {}
                    }
                }
            }
            hasSingleOrderType = true
            binding.typesContainer.visibility = View.GONE
        }
        (activity as? BaseActivity)?.let { OrderTypesLoadedAction().invoke(it) }
    }

    // endregion

    lateinit var binding: OrderTypeFragmentBinding

    /**
     * Shared by PICKUP and CURBSIDE. It switches the recycler to the pickup adapter and
     * auto-selects a lone branch. The label prefers the cached store, then a lone branch, then "no
     * branch picked". Confirm is enabled only with a selection. Unlike the delivery and dine-in
     * branches, it does not hide curbsideContainer, which updateCurbsideVisibility may show.
     */
    fun showPickupLayout() {
        isDelivery = false
        isPickup = true
        isDineIn = false
        binding.curbsideLayout.visibility = View.GONE
        binding.nonCurbsideLayout.visibility = View.VISIBLE
        binding.storesRecyclerView.adapter = pickupStoresAdapter
        if (orderPresenter.getPickupStores().size == 1) {
            pickupStoresAdapter?.select(0)
            selectStore(false, 0)
        } else {
            pickupStoresAdapter?.notifyDataSetChanged()
        }
        pickupStoresAdapter?.let {
            if (it.selectedPosition != -1) {
                binding.storesRecyclerView.scrollToItem(it.selectedPosition)
            }
        }
        // The panel change is posted so it runs after this layout pass.
        binding.slidingPanel.post(OrderTypeRunnable(this, 0))
        (activity as? BaseActivity)?.let { act ->
            binding.orderTypeContainer.setBackgroundColor(ContextCompat.getColor(act, android.R.color.transparent))
        }
        binding.deliveryContainer.visibility = View.GONE
        binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")
        if (AppCache.getInstance().orderStore != null) {
            binding.orderTypeLocation.text = AppCache.getInstance().orderStore.attributes.name
        } else {
            if (orderPresenter.getPickupStores().size == 1) {
                binding.orderTypeLocation.text = orderPresenter.getPickupStores().get(0).attributes.name
                // Called only when exactly one pickup store exists, which meets the non-empty list
                // that updateCurbsideVisibility needs.
                updateCurbsideVisibility()
            } else {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getTranslations("no_branch_picked", "No branch picked")
            }
        }
        binding.orderTypeNoteContainer.visibility = View.GONE
        binding.nestedScrollView.visibility = View.GONE
        binding.location.visibility = View.VISIBLE
        binding.confirm.setBackgroundColor(
            if (pickupStoresAdapter?.selectedPosition == -1) Color.parseColor(
                "#B5B5B5"
            ) else Color.parseColor(AppCache.getInstance().primaryColor)
        )
        binding.confirm.isFocusable = pickupStoresAdapter?.selectedPosition != -1
        binding.confirm.isClickable = pickupStoresAdapter?.selectedPosition != -1
        binding.confirm.visibility = View.VISIBLE
        (activity as? BaseActivity)?.let { PickupSelectedAction().invoke(it) }
    }

    var currentAddress = ""

    /**
     * With a saved car, the plate is shown, or the maker name when the plate is empty. With a
     * maker id, the maker image is loaded; without one, the maker name is shown as text. The
     * colour swatch, title and branch label follow. Without a car, the pickup title returns and
     * both curbside views are hidden.
     */
    fun showCurbsideCar() {
        // Load selected car
        val customerCar = AppCache.getInstance().customerCar

        if (customerCar != null) {
            // Set the car's plate, make, color and image
            binding.curbsideOrderType.plateNumber.text =
                if (customerCar.attributes.plateNumber.isNullOrEmpty()) customerCar.attributes.carMakerName else customerCar.attributes.plateNumber
            if (!customerCar.attributes.carMakerId.isNullOrEmpty()) {
                binding.curbsideOrderType.makerImage.visibility = View.VISIBLE
                binding.curbsideOrderType.makerOtherText.visibility = View.GONE
                var imageUri = customerCar.attributes.carMakerImageUri
                // A null, literal "null", empty or default-image URI is replaced by a fixed
                // default before loading.
                if (imageUri == null || imageUri.equals("null", true) || imageUri.isEmpty() || imageUri.lowercase(
                        Locale.getDefault()
                    ).contains("default-image.png")
                ) imageUri =
                    "https://cdn.app-assets.example/system/default-image.png"
                try {
                    activity?.let {
                        // Loaded at 80x80 px with a circular crop and full disk caching. A load
                        // failure is reported to ImageLoadListener, and an exception here is
                        // printed and swallowed.
                        Glide.with(it)
                            .load(imageUri)
                            .apply(RequestOptions().override(80, 80))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.circleCropTransform())
                            .listener(ImageLoadListener()).into(binding.curbsideOrderType.makerImage)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                binding.curbsideOrderType.makerImage.visibility = View.GONE
                binding.curbsideOrderType.makerOtherText.visibility = View.VISIBLE
                binding.curbsideOrderType.makerOtherText.text = customerCar.attributes.carMakerName
            }
            // Any '#' is stripped and one is added back, so "#ff0000" and "ff0000" both become
            // "#ff0000".
            binding.curbsideOrderType.colorImageSelected.setImageDrawable(
                ViewUtils.createColorDrawable(
                    "#" + customerCar.attributes.color.replace(
                        "#",
                        ""
                    )
                )
            )

            // Title
            binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("curbside_pickup_from_caps")

            // Curbside store
            needsCurbsideRefresh = true
            pickupStoresAdapter?.let {
                val position = it.selectedPosition
                if (position != -1) {
                    binding.orderTypeLocation.text = orderPresenter.getStore(false, position).attributes.name
                    needsCurbsideRefresh = false
                }
            }

            // Hide view
            binding.curbsideContainer.visibility = View.GONE
            binding.curbsideLayout.visibility = View.VISIBLE
        } else {
            // Title
            binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")

            // Hide view
            binding.curbsideContainer.visibility = View.GONE
            binding.curbsideLayout.visibility = View.GONE
        }
    }

    /**
     * True while a car is shown but no pickup branch is selected yet.
     */
    var needsCurbsideRefresh = false

    /**
     * One-shot request consumed by onAddressSelected, which resumes the curbside flow and clears
     * it.
     */
    var shouldResumeCurbside = false

    /**
     * Shows the curbside prompt when curbside is offered, the first pickup store has curbside
     * enabled, and no car is saved, unless the curbside card is already showing. It reads index 0,
     * so the pickup list must not be empty.
     */
    fun updateCurbsideVisibility() {
        if (curbsideAvailable) {
            val firstStore =
                orderPresenter.getPickupStores().get(0)
            val curbsideEnabled = firstStore.attributes.curbsideEnabled == 1
            var curbsideCar = false
            if (curbsideEnabled && AppCache.getInstance().customerCar == null) curbsideCar = true
            if (curbsideCar) {
                if (!binding.curbsideLayout.isShowing()) {
                    binding.nonCurbsideLayout.hide()
                    binding.curbsideContainer.show()
                }
            }
        }
    }

    /**
     * With openDirections true and the position already selected in the current adapter, it opens
     * driving directions and returns. Any other call selects the position, scrolls to it and
     * restyles every marker. Unselected markers get the plain icon at z-index 0.5. The marker
     * whose title equals the position gets a custom view at 0.1 and a camera zoom of 11. Every
     * marker's title is then reset to its list index.
     */
    fun selectStore(openDirections: Boolean, position: Int) {
        // Returns early when detached, because both the directions intent and the marker bitmaps
        // need the activity.
        val act = activity ?: return
        if (openDirections) {
            val pickup = isPickup
            if ((!pickup && dineInStoresAdapter?.selectedPosition == position) ||
                (pickup && pickupStoresAdapter?.selectedPosition == position)
            ) {
                // The dine-in flag is the inverse of isPickup, matching the boolean that the
                // adapters and setStore use.
                val store = orderPresenter.getStore(!pickup, position)
                if (store != null) {
                    // Open driving directions to the branch in Google Maps
                    val builder = Uri.Builder().scheme("https").authority("www.google.com")
                        .appendPath("maps").appendPath("dir").appendPath("")
                        .appendQueryParameter("api", "1")
                        .appendQueryParameter("travelmode", "driving")
                        .appendQueryParameter(
                            "destination",
                            store.attributes.lat.toDouble().toString() + "," + store.attributes.lng
                        )
                    // The origin is added only when LocationHelper reports a position. Otherwise
                    // the maps app picks its own start.
                    if (LocationHelper.hasLocation()) {
                        builder.appendQueryParameter(
                            "origin",
                            AppCache.getInstance().latitude + "," + AppCache.getInstance().longitude
                        )
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, builder.build()))
                }
                return
            }
        }
        if (!isPickup) {
            dineInStoresAdapter?.select(position)
        } else {
            pickupStoresAdapter?.select(position)
        }
        binding.storesRecyclerView.scrollToItem(position)
        for (i in 0 until storeMarkers.size) {
            val marker = storeMarkers[i]
            if (marker?.getTitle() != null && marker.getTitle() == position.toString()) {
                try {
                    var store: Store? = null
                    val title = marker.getTitle()
                    if (title != null) {
                        store = orderPresenter.getStore(!isPickup, Integer.parseInt(title))
                    }
                    if (store != null) {
                        val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val markerView = inflater.inflate(R.layout.marker_store, null)
                        val openButton = markerView.findViewById<MaterialButton>(R.id.open)
                        openButton.text =
                            AppCache.getInstance().getTranslations("open_in_google_maps", "Open in Google Maps")
                        // The store is wrapped in an ObjectRef for the click listener.
                        openButton.setOnClickListener(OpenInMapsClickListener(Ref.ObjectRef<Store?>().apply { element = store }, this))
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.createBitmapFromView(act, markerView)))
                        marker.setZIndex(0.1f)
                        marker.setTitle(i.toString())
                        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11f))
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                marker?.setIcon(ViewUtils.bitmapDescriptorFromVector(act, R.drawable.marker_store_unselected))
                marker?.setZIndex(0.5f)
                marker?.setTitle(i.toString())
            }
        }
    }

    /**
     * Switches the location button to its enabled icon in the primary colour. It replaces the
     * previous position marker, builds a 110x110 px tinted icon, anchors it at its centre and
     * zooms to 11. If the drawable is not a BitmapDrawable, the cast throws inside the inner try
     * and the marker keeps the default icon. The address text argument is not used here.
     */
    override fun loadAddressFor(latLng: LatLng, address: String) {
        try {
            binding.location.setImageResource(R.drawable.ic_location_enabled)
            binding.location.setColorFilter(Color.parseColor(AppCache.getInstance().primaryColor))
            currentMarker?.remove()
            val markerOptions: MarkerOptions = MarkerOptions()
            markerOptions.position(latLng)
            try {
                activity?.let { act ->
                    val drawableBitmap = ContextCompat.getDrawable(act, R.drawable.marker_location) as BitmapDrawable?
                    if (drawableBitmap != null) {
                        val resizedBitmap =
                            Bitmap.createScaledBitmap(drawableBitmap.bitmap, 110, 110, true)
                        val canvas = Canvas(resizedBitmap)
                        val paint = Paint()
                        paint.colorFilter =
                            PorterDuffColorFilter(
                                Color.parseColor(AppCache.getInstance().primaryColor),
                                PorterDuff.Mode.SRC_IN
                            )
                        canvas.drawBitmap(resizedBitmap, 0f, 0f, paint)
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            markerOptions.anchor(0.5f, 0.5f)
            currentMarker = map?.addMarker(markerOptions)
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11f))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Registered at construction like the other launchers; openCurbsideCarSelection launches it.
     */
    var curbsideLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CurbsideResultCallback(this))

    /** The answer "no" to switching to delivery: the current order goes on, back where it came from. */
    class ResumeOrderAction : (BaseActivity) -> Unit {
        // Written as a (BaseActivity) -> Unit so it can be passed wherever the screen runs
        // activity actions.
        override fun invoke(activity: BaseActivity) {
            activity.onBackPressed()
        }
    }
}
