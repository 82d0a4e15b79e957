/*
 * Hosts an orderable menu screen with a slide carousel header, a row of category tabs, a vertical
 * list of category sections, a search overlay and a cart total bar. The fragment implements
 * MenuView and SliderView, so the MenuPresenterImpl and SliderPresenter created in onCreate call
 * back into it with categories, slides, search results and cart changes, and many of those
 * callbacks hop onto the UI thread through small runnables. onCreateView builds
 * FragmentMenuNewBinding by hand, onViewCreated attaches the category adapter and scroll listener,
 * and setupViews later wires click, text and offset listeners. Scrolling the list selects the
 * matching tab, and selectTab rebuilds the old and new tab views so that currentTabPosition and
 * tabCardViews stay in step. onResume reconciles the chosen order type, a changed store, a pending
 * menu reload and a return from the item screen.
 */
package com.ixravel.newmenu.views

import menu.MenuCategoryAdapter
import menu.SearchMenuAdapter
import menu.SliderPagerAdapter
import analytics.AnalyticsHolder
import analytics.AnalyticsLogger
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import cart.AddToCartAction
import app.listeners2.DialogCancelClickListener
import app.listeners2.SwitchingClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.views.CenteringTabLayout
import com.tazaj.tazaapp.R
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator
import deeplink.DeepLinkState
import databinding.FragmentMenuNewBinding
import app.listeners.ClickDispatcher
import tasks.TaskExecutor as AppExecutors
import flags.FeatureFlags
import app.jobs.DispatchRunnable
import app.util.ActivityRunner
import kotlin.jvm.internal.Ref
import listeners.BlockerClickListener
import app.menu.MenuPresenter
import app.menu.MenuPresenterImpl
import app.menu.MenuView
import messages.MessageRunnable
import app.menu2.AnimatedWidthListener
import app.menu2.AppBarOffsetListener
import app.menu2.MenuFragmentTask as FragmentDelayedTask
import app.menu2.TotalLabelUpdater as FragmentUiTask
import app.menu2.MenuAnimationListener
import app.menu2.ActionMenuToDigitalCoupon
import app.menu2.MenuActivityRunner
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import core.NavigationHelper
import app.menu2.MenuFragmentArgs
import newmenu.MenuRefreshTask
import newmenu.OrderTypeChangeAction
import app.menu2.SearchFocusListener
import newmenu.SearchLayoutClickListener
import app.menu2.SelectOrderTypeDialog
import newmenu.StoreChangeTask
import prefs.PreferenceHelper
import app.payment.dispatch.CallbackDispatcher
import app.order.nav.OrdersRunnable
import navigation.MainNavigator as MainActivityHolder
import slider.SliderPresenter
import slider.SliderView
import tasks.ItemAddedRunnable
import app.ui.BaseFragment
import app.core.ActivityTransitions
import app.core.AppCache
import utils.DisplayUtils
import app.core.LocaleManager
import java.util.Locale

/**
 * Menu screen that acts as the view for both the menu presenter and the slider presenter. Most of
 * its state is plain mutable fields that lifecycle methods, presenter callbacks and the delayed
 * tasks posted from here read and write on the main thread.
 */
class NewMenuFragment : BaseFragment(), MenuView, SliderView {

    /**
     * Replaces the presenter built in onCreate, so every later menuPresenter call in this class
     * goes to the one passed here.
     */
    override fun setPresenter(presenter: MenuPresenter) {
        this.menuPresenter = presenter
    }

    /**
     * Set to true in onViewCreated just before the delayed setup task is posted, and set back to
     * false at the end of onResume.
     */
    var isViewPending = false
    /**
     * Starts true. loadMenuCategories sets it to false, and onResume only considers the
     * different-menu reload while it is false.
     */
    var isMenuLoaded = true
    lateinit var menuPresenter: MenuPresenter
    lateinit var sliderPresenter: SliderPresenter
    lateinit var binding: FragmentMenuNewBinding
    var mainActivity: MainActivityHolder? = null
    var searchAdapter: SearchMenuAdapter? = null
    /**
     * Cleared in onViewCreated and before a different-menu reload. The clear is wrapped in
     * try/catch in both places.
     */
    val cachedItems: ArrayList<Any> = ArrayList()
    /**
     * Used in setupViews as the pixel height of the slider pager, the empty slider placeholder and
     * the banner shimmer, so all three take the same box.
     */
    @JvmField
    var columnWidth: Int = 0
    @JvmField
    var selectedPosition: Int = -1
    /**
     * Navigation arguments of this destination. Only menuCategoryId is read, once, in onCreate.
     */
    private val viewModel: MenuFragmentArgs by navArgs()
    /**
     * Main-looper handler that owns the slide auto-rotation loop. Its callbacks are removed before
     * a new loop starts and in onDestroyView, so at most one rotation chain is pending.
     */
    var sliderHandler: Handler? = null

    /**
     * Saved in onSaveInstanceState and read back both in onCreateView and in onViewStateRestored.
     * getInt returns 0 for a missing key.
     */
    var lastCategoryPosition: Int = 0
    var tabLastPosition: Int = -1
    /**
     * True while the list is dragged or settling. onScrolled only moves the tab selection while it
     * is true.
     */
    @JvmField
    var isScrolling = false

    /**
     * Created on first access with an empty category array and three callbacks bound to this
     * fragment. The JvmName gives the generated getter its own JVM name so it does not clash with
     * the public getCategoryAdapter() function.
     */
    @get:JvmName("categoryAdapterInstance")
    private val categoryAdapter by lazy {
        MenuCategoryAdapter(
            arrayOf(),
            ItemClickAction(this),
            MenuItemSelectAction(this),
            ItemImageAction(this)
        )
    }

    /**
     * Holds the last argument given to setAppBarDragEnabled. The search text watcher only
     * collapses the app bar when this is false.
     */
    var isAppBarLocked = false

    /**
     * Category id from the navigation arguments. When it is non-empty, onCreate asks the presenter
     * to load that category. selectCategory resets it to an empty string.
     */
    var navigationTarget: String = ""

    //animation
    @JvmField
    var scaleFactor = 1.0f

    var iduri = ""
    var isSignedIn: Boolean = false

    //tabs
    val tabCardViews = ArrayList<CardView>()
    /**
     * Index of the tab that is drawn as selected. selectTab compares against it to skip redundant
     * redraws, and it is reset to 0 before a different-menu reload.
     */
    var currentTabPosition: Int = 0
    var previousTabPosition: Int = 0

    /**
     * Raised just before the close card is clicked from code because the search text became empty,
     * which lets that click be told apart from a tap by the user.
     */
    var isClearingSearch = false
    /**
     * Copy of the presenter's categories, taken right after loadMenu returns in
     * loadMenuCategories.
     */
    val menuCategories = ArrayList<MenuCategory>()

    @JvmField
    var isOrderBarVisible = true

    @JvmField
    var isReloadPending = false

    /** The tab to select once the categories are shown again; -1 for none. */
    @JvmField var pendingTabIndex = -1

    @JvmField
    var isOrderChangePending = false

    @JvmField
    var isAnimationEnabled = true
    /**
     * Set true in onResume and false in onPause and onStop. setupViews uses it to decide whether
     * to retry later.
     */
    var isFragmentResumed = true

    /**
     * Set by onItemMoved before the item screen opens. The next onResume then skips the full
     * update() and only redraws the current tab and the cart.
     */
    var isReturningFromItem = false

    var shouldRefreshOnResume = true
    /**
     * Both are captured when an order type is picked. onResume compares lastStoreId with the store
     * selected after the order type screen and, on a change, scrolls back to selectedCategoryId.
     */
    var selectedCategoryId = ""
    var lastStoreId: String? = null

    /**
     * Dialog currently shown for picking an order type. It is dismissed before a new one is shown
     * so that repeated resumes do not stack dialogs.
     */
    var orderTypeDialog: SelectOrderTypeDialog? = null

    // Listen to scroll changes of the main RecyclerView
    @JvmField
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // IDLE shows the cart bar again and DRAGGING hides it. Any other state (settling) only
        // marks the list as scrolling and leaves the bar as it is.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isScrolling = false
                    showBanners(true)
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isScrolling = true
                    showBanners(false)
                }
                else -> isScrolling = true
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // List position i is matched to tab i. For example, with 8 tabs and currentTabPosition
            // 1, a first visible position of 3 selects tab 3. A position of 9 is ignored because
            // no tab exists for it.
            if (isScrolling) {
                when (val fvi = (binding.menuRecyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()) {
                    currentTabPosition -> {
                        // do nothing
                    }
                    else -> {
                        // selected tab
                        if (fvi < binding.tabsLayout.tabCount) {
                            // The TabLayout selection moves the indicator. selectTab then redraws
                            // the custom tab views, and it must run after the position check
                            // because it returns early when the position equals
                            // currentTabPosition.
                            binding.tabsLayout.selectTab(binding.tabsLayout.getTabAt(fvi), true)
                            selectTab(fvi)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the activity result callback while the fragment is being constructed. The Activity
     * Result API requires registration before the fragment is created.
     */
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this, 19) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Runs after an item reaches the cart. It vibrates the device (a 500 ms one-shot on API 26
         * and later, 100 ms on older versions), closes the host's dialogs, shows a translated
         * toast, runs the cart openers for the host, updates the badge and total bar, and finally
         * refreshes the total label.
         */
        @JvmStatic
        fun handleItemAddedToCart(activity: BaseActivity, fragment: NewMenuFragment) {
            val mVibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Vibrate for 500 milliseconds
                val mEffect = VibrationEffect.createOneShot(
                    500,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
                mVibrator.vibrate(mEffect)
            } else {
                mVibrator.vibrate(100)
            }
            activity.dismissDialogs()
            Toast.makeText(activity, AppCache.getInstance().getTranslation("item_added_to_cart"), Toast.LENGTH_SHORT).show()

            // The host is cast with as? once to MainActivity and once to NavigationActivity, so
            // only the cast that matches the real host type yields a non-null receiver for its
            // opener.
            val mainHost = fragment.activity
            if (mainHost != null) {
                ActivityRunner.runWith(mainHost as? MainActivity, MainActivityCartOpener())
            }
            val navigationHost = fragment.activity
            if (navigationHost != null) {
                ActivityRunner.runWith(navigationHost as? NavigationActivity, NavigationActivityCartOpener())
            }
            // In a menu-only brand the badge and bar stay hidden. Otherwise an empty cart hides
            // them, and a non-empty cart shows them only while the cart icon itself is visible.
            if (AppCache.getInstance().getBrand().attributes.menuOnly) {
                fragment.binding.cartQuantity.visibility = View.GONE
                fragment.binding.totalContainer.visibility = View.GONE
            } else {
                // update cart badge
                if (AppCache.getInstance().getCartQuantity() == 0) {
                    fragment.binding.cartQuantity.visibility = View.GONE
                    fragment.binding.totalContainer.visibility = View.GONE
                } else {
                    if (fragment.binding.cartIcon.visibility == View.VISIBLE) {
                        fragment.binding.cartQuantity.text =
                            DisplayUtils.formatNumber(
                                AppCache.getInstance().getCartQuantity().toString()
                            )
                        fragment.binding.cartQuantity.visibility = View.VISIBLE
                        fragment.binding.totalContainer.visibility = View.VISIBLE
                    }
                }
            }
            fragment.refreshCartTotal()
        }
    }

    /**
     * Installs a default AppBarLayout.Behavior if the layout has none, then swaps its drag
     * callback for one built from the flag. The behavior must exist before setDragCallback can be
     * called on it.
     */
    fun setAppBarDragEnabled(enabled: Boolean) {
        isAppBarLocked = enabled
        val layoutParams =
            binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (layoutParams.behavior == null) {
            layoutParams.behavior = AppBarLayout.Behavior()
        }
        val behavior = layoutParams.behavior as AppBarLayout.Behavior?
        behavior!!.setDragCallback(AppBarExpandedBehavior(enabled))
    }

    /**
     * Handles a tap on a list item when both the category and the item are given and the fragment
     * is attached. If tracking is enabled and the user has not opted out, it records a view_item
     * event, marks the return path for onResume, and opens NavigationActivity on the item
     * destination. The cart position of -1 marks that the item does not come from an existing cart
     * line.
     */
    override fun onItemMoved(menuCategory: MenuCategory?, menuItem: MenuItem?) {
        if (menuCategory != null && menuItem != null) {
            val activity: Context? = activity
            if (activity != null) {
                if (FeatureFlags.isTrackingEnabled()) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.isOptedOut()) {
                        tracker.track("view_item", null)
                    }
                }
                isReturningFromItem = true
                val intent = Intent(activity, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.nav_menu_item)
                intent.putExtra("menu_category_id", menuCategory.id)
                intent.putExtra("menu_item_id", menuItem.id)
                intent.putExtra("cart_menu_item_position", -1)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Builds both presenters. Creating the menu presenter before the loadCategory call is required
     * because that call goes through it. The signed-in state is read once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationTarget = viewModel.menuCategoryId
        // mainActivity stays null unless the host is MainActivity, and the flyToCart calls below
        // then do nothing because they use ?.
        val activity = activity as? MainActivity
        if (activity != null) {
            mainActivity = activity
        }

        menuPresenter = MenuPresenterImpl(this)
        // The category asked for (a home page category) is selected once the menu has loaded.
        if (navigationTarget.isNotEmpty()) {
            menuPresenter.loadCategory(navigationTarget)
        }
        sliderPresenter = SliderPresenter(this)

        isSignedIn = AppCache.getInstance().isUserLoggedIn()
    }

    /**
     * Restores the saved positions, inflates the layout and binds the child views into
     * FragmentMenuNewBinding by hand, throwing if a required view is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        if (savedInstanceState != null) {
            lastCategoryPosition = savedInstanceState.getInt("lastCategoryPosition")
            tabLastPosition = savedInstanceState.getInt("tabLastPosition")
        }

        val view = inflater.inflate(R.layout.fragment_menu_new, container, false)

        // Bind every required child view; the id of the first missing one is reported below
        var missingId = R.id.appBarLayout
        // Before each lookup, missingId is set to the id about to be checked. The first null
        // lookup therefore leaves the block through return@run with missingId naming that view,
        // and control falls through to the throw below. The lookups whose result is discarded
        // (cart, center, coordinator, image_union, toolbar_main) only check that the view is
        // present.
        run {
            val appBarLayout = ViewBindings.findChildViewById(view, missingId) as AppBarLayout? ?: return@run
            missingId = R.id.blocker
            val blocker = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.branch_name
            val branchName = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.btnViewBag
            val btnViewBag = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.card_close
            val cardClose = ViewBindings.findChildViewById(view, missingId) as FrameLayout? ?: return@run
            missingId = R.id.card_order_type
            val cardOrderType = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.card_order_type_container
            val cardOrderTypeContainer = ViewBindings.findChildViewById(view, missingId) as CardView? ?: return@run
            missingId = R.id.card_search
            val cardSearch = ViewBindings.findChildViewById(view, missingId) as FrameLayout? ?: return@run
            missingId = R.id.card_search_container
            val cardSearchContainer = ViewBindings.findChildViewById(view, missingId) as CardView? ?: return@run
            missingId = R.id.cart
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.cart_icon
            val cartIcon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.cart_quantity
            val cartQuantity = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.center
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.coordinator
            ViewBindings.findChildViewById(view, missingId) as CoordinatorLayout? ?: return@run
            missingId = R.id.dots_indicator
            val dotsIndicator = ViewBindings.findChildViewById(view, missingId) as StrokeDotsIndicator? ?: return@run
            missingId = R.id.empty_slider
            val emptySlider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.image_union
            ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.main_toolbar
            val mainToolbar = ViewBindings.findChildViewById(view, missingId) as CollapsingToolbarLayout? ?: return@run
            missingId = R.id.menu_content
            val menuContent = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = R.id.menu_items_search_list
            val menuItemsSearchList = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.menu_recycler_view
            val menuRecyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.new_menu_banner_shimmer
            val newMenuBannerShimmer = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.new_menu_item_search_shimmer
            val newMenuItemSearchShimmer = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.new_menu_item_shimmer
            val newMenuItemShimmer = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.new_menu_tabs_shimmer
            val newMenuTabsShimmer = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.new_menu_tabs_shimmer_text
            val newMenuTabsShimmerText = ViewBindings.findChildViewById(view, missingId) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.order_type
            val orderType = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.search_box
            val searchBox = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.search_empty_layout
            val searchEmptyLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.search_empty_text
            val searchEmptyText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.search_empty_text_desc
            val searchEmptyTextDesc = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.search_text
            val searchText = ViewBindings.findChildViewById(view, missingId) as AppCompatEditText? ?: return@run
            missingId = R.id.slider_view_pager
            val sliderViewPager = ViewBindings.findChildViewById(view, missingId) as ViewPager2? ?: return@run
            missingId = R.id.space
            val space = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.spaceTwo
            val spaceTwo = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.tabs_layout
            val tabsLayout = ViewBindings.findChildViewById(view, missingId) as CenteringTabLayout? ?: return@run
            missingId = R.id.toolbar_main
            ViewBindings.findChildViewById(view, missingId) as Toolbar? ?: return@run
            missingId = R.id.total_container
            val totalContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.total_price
            val totalPrice = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.with_search_layout
            val withSearchLayout = ViewBindings.findChildViewById(view, missingId) as FrameLayout? ?: return@run

            // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = FragmentMenuNewBinding(
                root, appBarLayout, blocker, branchName, btnViewBag, cardClose,
                cardOrderType, cardOrderTypeContainer, cardSearch, cardSearchContainer, cartIcon,
                cartQuantity, dotsIndicator, emptySlider, mainToolbar,
                menuContent, menuItemsSearchList, menuRecyclerView, newMenuBannerShimmer,
                newMenuItemSearchShimmer, newMenuItemShimmer, newMenuTabsShimmer, newMenuTabsShimmerText,
                orderType, searchBox, searchEmptyLayout, searchEmptyText,
                searchEmptyTextDesc, searchText, sliderViewPager, space, spaceTwo,
                tabsLayout, totalContainer, totalPrice, withSearchLayout
            )
            return root
        }
        // getResourceName returns the full package:type/name form. For example, a missing
        // card_search view is reported by that full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on each resume and in refreshOrderType. It asks for an order type if none is set,
     * reloads a different menu when flagged, refreshes either everything or just the current tab,
     * and reloads the menu after a store change.
     */
    override fun onResume() {
        super.onResume()
        isFragmentResumed = true

        // show the order type dialog while no order type is selected
        val orderType = AppCache.getInstance().getOrderType()
        // The picker only appears for a signed-in user whose cached order type is NONE.
        if (AppCache.getInstance().isUserLoggedIn()
            && orderType == OrderType.NONE
        ) {
            orderTypeDialog?.dismiss()
            val fm = childFragmentManager
            // Showing a DialogFragment after the state is saved would throw IllegalStateException,
            // so in that case the dialog is skipped until a later resume.
            if (!fm.isStateSaved) {
                // Remembers the store and the category of the current tab so that onResume can
                // detect a store change after the order type screen closes. It clears stored car
                // details unless the cached order type is CURBSIDE, then opens the order type
                // screen with the picked value and the current store id, or an empty id when none
                // is selected.
                val callback: (OrderType) -> Unit = { ot ->
                    isOrderChangePending = true
                    lastStoreId = AppCache.getSelectedStoreId()
                    val cat = menuPresenter.getMenuCategoryByPosition(currentTabPosition)
                    selectedCategoryId = cat?.id ?: ""

                    val currentActivity = activity
                    if (currentActivity != null) {
                        ActivityRunner.runWith(currentActivity as? MainActivity, OrderTypeChangeAction())
                    }
                    if (AppCache.getInstance().getOrderType() != OrderType.CURBSIDE) {
                        AppCache.getInstance().setCarDetails(null)
                    }

                    val storeId = AppCache.getSelectedStoreId() ?: ""
                    val intent = Intent(
                        activity,
                        NavigationActivity::class.java
                    )
                    intent.putExtra("navigation", R.id.nav_order_type)
                    intent.putExtra("selectedOrderType", ot.value)
                    intent.putExtra("fromCart", false)
                    intent.putExtra("checkout", false)
                    intent.putExtra("storeId", storeId)
                    activity?.startActivity(intent)
                }

                val dialog = SelectOrderTypeDialog(callback)
                orderTypeDialog = dialog
                dialog.show(fm, SelectOrderTypeDialog::class.java.name)
            }
        }

        // A different-menu reload only happens when the menu is not yet marked loaded, the user is
        // signed in and the reload_different_menu preference is true. The tab layout is forced to
        // re-measure, the selection goes back to tab 0, the cache is emptied, task 0 is posted
        // after 300 ms, and the flag is cleared so the reload runs once.
        if (isMenuLoaded == false) {
            when {
                AppCache.getInstance().isUserLoggedIn() && AppCache.getInstance()
                    .preferences.getBoolean("reload_different_menu", false) -> {

                    binding.tabsLayout.forceLayout()
                    binding.tabsLayout.invalidate()
                    binding.tabsLayout.requestLayout()

                    currentTabPosition = 0

                    try {
                        cachedItems.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Handler().postDelayed(
                        FragmentDelayedTask(this, 0),
                        300
                    )
                    AppCache.getInstance().setReloadDifferentMenu(false)
                }
            }
        }

        // Returning from the item screen skips update() and only notifies the inner adapter
        // registered for the current tab, if one exists, and then refreshes the total and the
        // badge.
        if (!isReturningFromItem) {
            update()
        } else {
            isReturningFromItem = false

            // redraw the item list of the selected tab
            val adapter = getCategoryAdapter()
            if (adapter.adaptersByPosition.containsKey(currentTabPosition)) {
                adapter.adaptersByPosition[currentTabPosition]?.notifyDataSetChanged()
            }

            refreshCartTotal()

            updateCartBadge()
        }
        // The flag is consumed here. The menu is only reloaded when a store is selected and its id
        // differs from the one captured in the dialog callback. For example, store A before and
        // store B now triggers the reload, while A and A only clears the flag.
        if (isOrderChangePending) {
            isOrderChangePending = false
            if (AppCache.getSelectedStoreId() != null && lastStoreId != AppCache.getSelectedStoreId()) {
                Handler(Looper.getMainLooper()).postDelayed(StoreChangeTask(this, 0), 50)
                sliderPresenter.loadSlides()
                showMenuCategories(
                    true,
                    menuPresenter.menuCategories
                )
                // The category that was current before the order type change is scrolled to again,
                // and the id is cleared so it is used once.
                if (selectedCategoryId != "") {
                    menuPresenter.scrollToMenuCategory(selectedCategoryId)
                    selectedCategoryId = ""
                }
                menuPresenter.refreshMenu(true)
            }
        }

        isViewPending = false
    }

    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
    }

    override fun onStop() {
        super.onStop()
        isFragmentResumed = false
    }

    /**
     * Stops the slide rotation before the view is torn down, because its runnable reads
     * binding.sliderViewPager every time it fires.
     */
    override fun onDestroyView() {
        sliderHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Attaches the layout manager, the lazily created category adapter and the shared scroll
     * listener to the new list view. It paints the page background on the header parts, marks the
     * view as pending, and posts task 1 after 300 ms.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            cachedItems.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val r1 = binding.menuRecyclerView
        r1.setLayoutManager(LinearLayoutManager(r1.context))
        r1.setAdapter(getCategoryAdapter())
        r1.addOnScrollListener(scrollListener)

        binding.appBarLayout.setBackgroundResource(R.color.page_background_color)
        binding.menuContent.setBackgroundResource(R.color.page_background_color)
        binding.tabsLayout.setBackgroundResource(R.color.page_background_color)
        binding.withSearchLayout.setBackgroundResource(R.color.page_background_color)

        isViewPending = true
        Handler().postDelayed(
            FragmentDelayedTask(this, 1),
            300
        )
    }

    override fun setupFonts() {

    }

    /**
     * Each call takes a translation key, the fallback text shown when no translation exists, and
     * the target view.
     */
    override fun setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("no_item_found", "No item found", binding.searchEmptyText)
        androidx.recyclerview.widget.Translations.setTranslatedText(
            "no_item_found_description",
            "Sorry, we were unable to find something that matches your search.",
            binding.searchEmptyTextDesc
        )
        androidx.recyclerview.widget.Translations.setTranslatedText("view_bag_caps", "VIEW BAG", binding.btnViewBag)
    }

    override fun showFavoriteResult(success: Boolean, message: String) {

    }

    /**
     * Wires the header, the search box and the cart bar. If the fragment is not yet added but is
     * marked resumed, it retries through task 2 after 100 ms. If the fragment is being removed or
     * its host is missing or finishing, it does nothing.
     */
    override fun setupViews() {
        if (!isAdded && isFragmentResumed) {
            Handler().postDelayed(
                FragmentDelayedTask(this, 2),
                100
            )
            return
        }
        if (isRemoving || activity == null || activity!!.isFinishing) {
            return
        }
        binding.sliderViewPager.setSaveEnabled(false)
        binding.tabsLayout.setSmoothScrollingEnabled(true)

        binding.cardOrderType.setOnClickListener(
            DialogCancelClickListener(this, 18)
        )
        binding.cardClose.setOnClickListener(com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener(this, 9))
        binding.cardSearch.setOnClickListener(SwitchingClickListener(this, 12))
        binding.blocker.setOnClickListener(BlockerClickListener.INSTANCE)
        binding.withSearchLayout.setOnClickListener(SearchLayoutClickListener.INSTANCE)

        // search list
        val activity1 = activity
        // The search adapter starts with an empty list and is not attached here. showSearchResults
        // attaches a fresh adapter once results arrive.
        searchAdapter = SearchMenuAdapter(activity1, menuPresenter)
        searchAdapter!!.setItems(ArrayList<MenuItem>())
        val layoutManager = LinearLayoutManager(
            activity
        )
        binding.menuItemsSearchList.setLayoutManager(layoutManager)

        // header height follows half of the screen width
        activity?.let { MenuActivityRunner(this).invoke(it) }

        // The three views share the columnWidth height so the slider, its empty placeholder and
        // its loading shimmer occupy the same space.
        binding.sliderViewPager.getLayoutParams().height = columnWidth
        binding.emptySlider.getLayoutParams().height = columnWidth
        binding.newMenuBannerShimmer.layoutParams.height = columnWidth

        // footer
        if (AppCache.getInstance().getBrand().attributes.menuOnly) {
            binding.totalContainer.setBackgroundResource(R.drawable.background_oval_disabled)
            try {
                val activity3 = activity
                if (activity3 != null) {
                    binding.btnViewBag.setTextColor(
                        ContextCompat.getColor(
                            activity3,
                            R.color.disabled
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.totalContainer.setBackgroundResource(R.drawable.background_oval)
            binding.btnViewBag.setTextColor(Color.parseColor(AppCache.getInstance().getPrimaryColor()))
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // search box
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The watcher only acts while the close card is visible, which is the search mode.
            // Non-empty text collapses the app bar with animation unless it is locked, disables
            // dragging and shows the overlay. While the presenter has no items yet, it shows the
            // search shimmer instead of the empty message.
            override fun afterTextChanged(searchString: Editable) {
                if (searchString.length > 0) {
                    if (binding.cardClose.visibility == View.VISIBLE) {
                        if (!isAppBarLocked)
                            binding.appBarLayout.setExpanded(
                                false,
                                true
                            )
                        setAppBarDragEnabled(false)
                        binding.withSearchLayout.visibility = View.VISIBLE
                        if (menuPresenter.getMenuItemsCount() == 0) {
                            binding.searchEmptyLayout.visibility = View.GONE
                            binding.newMenuItemSearchShimmer.visibility = View.VISIBLE
                        }

                        // A query goes out only from three characters on. For example, "piz"
                        // searches, while "pi" only keeps the overlay shown.
                        if (searchString.length > 2) {
                            menuPresenter.searchMenuItems(
                                searchString.toString()
                            )
                        }

                        binding.searchBox.bringToFront()
                        binding.searchBox.invalidate()
                    }
                } else if (binding.cardClose.visibility == View.VISIBLE) {
                    isClearingSearch = true
                    binding.cardClose.performClick()
                }
            }
        })

        binding.searchText.setOnFocusChangeListener(SearchFocusListener(this))
        binding.totalContainer.setOnClickListener(ClickDispatcher(this, 16))
    }

    /**
     * Refreshes the cart and the order type header, opens a pending menu item if one was stored,
     * and updates the badge, bar and total from the cached cart.
     */
    override fun update() {
        super.update()
        if (binding.orderType != null) {
            menuPresenter.refreshCart()
            try {
                val activity = activity
                if (activity != null) {
                    ActivityRunner.runWith(activity as? MainActivity, MainActivityNoOp())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val orderType = AppCache.getInstance().getOrderType()
            // The store-based order types (pickup, dine-in and curbside) refresh the store and
            // show a label with the store's name. Delivery shows the saved address's first line,
            // or falls back to the free-text address. Any other type, or missing details, shows
            // the select order type prompt.
            when (orderType) {
                OrderType.PICKUP -> {
                    menuPresenter.refreshStore()
                    if (AppCache.getInstance().getSelectedStore() != null) {
                        binding.orderType.setText(
                            androidx.recyclerview.widget.Translations.translate(
                                "pick_up_from",
                                "PICK UP FROM",
                                "getInstance()\n          \u2026_UP_FROM, \"PICK UP FROM\")"
                            ).uppercase(Locale.getDefault())
                        )
                        binding.branchName.setText(AppCache.getInstance().getSelectedStore().attributes.name)
                    } else {
                        showSelectOrderType()
                    }
                }
                OrderType.DINE_IN -> {
                    menuPresenter.refreshStore()
                    if (AppCache.getInstance().getSelectedStore() != null) {
                        binding.orderType.setText(
                            androidx.recyclerview.widget.Translations.translate(
                                "dine_in_at_caps",
                                "DINE-IN AT",
                                "getInstance().getTransla\u2026DINE_IN_AT, \"DINE-IN AT\")"
                            ).uppercase(Locale.getDefault())
                        )
                        binding.branchName.setText(AppCache.getInstance().getSelectedStore().attributes.name)
                    } else {
                        showSelectOrderType()
                    }
                }
                OrderType.DELIVERY -> {
                    menuPresenter.refreshDeliveryAddress()
                    if (AppCache.getInstance().getDeliveryAddress() != null) {
                        binding.orderType.setText(
                            androidx.recyclerview.widget.Translations.translate(
                                "deliver_to_caps",
                                "DELIVER TO",
                                "getInstance()\n          \u2026ER_TO_CAPS, \"DELIVER TO\")"
                            ).uppercase(Locale.getDefault())
                        )
                        binding.branchName.setText(AppCache.getInstance().getDeliveryAddress().attributes.line1)
                    } else if (AppCache.getInstance().getDeliveryAddressText() != null) {
                        binding.orderType.setText(
                            androidx.recyclerview.widget.Translations.translate(
                                "deliver_to_caps",
                                "DELIVER TO",
                                "getInstance()\n          \u2026ER_TO_CAPS, \"DELIVER TO\")"
                            ).uppercase(Locale.getDefault())
                        )
                        binding.branchName.setText(AppCache.getInstance().getDeliveryAddressText())
                    } else {
                        showSelectOrderType()
                    }
                }
                OrderType.CURBSIDE -> {
                    menuPresenter.refreshStore()
                    if (AppCache.getInstance().getSelectedStore() != null) {
                        binding.orderType.setText(
                            androidx.recyclerview.widget.Translations.translate(
                                "curbside_pickup_from_caps",
                                "CURBSIDE PICKUP FROM",
                                "getInstance()\n          \u2026, \"CURBSIDE PICKUP FROM\")"
                            ).uppercase(Locale.getDefault())
                        )
                        binding.branchName.setText(AppCache.getInstance().getSelectedStore().attributes.name)
                    } else {
                        showSelectOrderType()
                    }
                }
                else -> {
                    showSelectOrderType()
                }
            }
        }
        // The pending pair is consumed only when both the category and the item are set. They go
        // to the presenter and are then cleared so they are handled once. A loading dialog is
        // shown while processPendingItem runs.
        if (AppCache.getInstance().getPendingMenuCategory() != null && AppCache.getInstance().getPendingMenuItem() != null) {
            menuPresenter.setMenuCategory(AppCache.getInstance().getPendingMenuCategory())
            menuPresenter.setMenuItem(AppCache.getInstance().getPendingMenuItem())

            // reload items
            val cat = menuPresenter.menuCategory
            val item = menuPresenter.menuItem
            showMenuItem(cat, item)

            // reset
            AppCache.getInstance().setPendingMenuCategory(null)
            AppCache.getInstance().setPendingMenuItem(null)

            try {
                val activity = activity
                if (activity != null && activity is BaseActivity) {
                    activity.showLoadingDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            menuPresenter.processPendingItem(true)
        }

        // The same badge rules as handleItemAddedToCart: hidden for menu-only brands or an empty
        // cart, and otherwise shown only while the cart icon is visible.
        if (AppCache.getInstance().getBrand().attributes.menuOnly) {
            binding.cartQuantity.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
        } else {
            if (AppCache.getInstance().getCartQuantity() == 0) {
                binding.cartQuantity.visibility = View.GONE
                binding.totalContainer.visibility = View.GONE
            } else {
                if (binding.cartIcon.visibility == View.VISIBLE) {
                    binding.cartQuantity.text =
                        DisplayUtils.formatNumber(
                            AppCache.getInstance().getCartQuantity().toString()
                        )
                    binding.cartQuantity.visibility = View.VISIBLE
                    binding.totalContainer.visibility = View.VISIBLE
                }
            }
        }
        refreshCartTotal()
    }

    // shared fallback of update() when no order type details are available
    private fun showSelectOrderType() {
        androidx.recyclerview.widget.Translations.setTranslatedText(
            "please_tap_here_to_pick_an_order_type",
            "Please tap here to pick an order type",
            binding.branchName
        )
        binding.orderType.setText(
            androidx.recyclerview.widget.Translations.translate(
                "select_order_type",
                "SELECT ORDER TYPE",
                "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
            ).uppercase(Locale.getDefault())
        )
    }

    /**
     * Runs the item-added handling on the UI thread, then starts the fly-to-cart animation from
     * the given image view, which only happens when the host is MainActivity.
     */
    override fun animateItemToCart(menuItem: MenuItem, view: ImageView) {
        onItemAddedToCart(menuItem)
        mainActivity?.flyToCart(view, menuItem.attributes.image)
    }

    override fun showEmptySlides() {

    }

    override fun showEmptyFavorites() {

    }

    /**
     * The campaign is serialized to JSON with Gson and passed as the argument of the navigation
     * action to the digital coupon screen.
     */
    override fun showDigitalCoupon(digitalCoupon: Campaign) {
        NavigationHelper.navigate(NavHostFragment.findNavController(this), ActionMenuToDigitalCoupon(Gson().toJson(digitalCoupon)))
    }

    /** A card's quick add has put the item in the cart: its image flies to the cart. */
    override fun onImageLoaded(item: MenuItem, imageView: ImageView) {
        mainActivity?.flyToCart(imageView, item.attributes.image)
    }

    /**
     * Opens the URI in whatever app handles ACTION_VIEW, using the app's transition animations.
     * Any exception, such as ActivityNotFoundException or a failed cast of the host, is caught and
     * printed.
     */
    override fun openUri(uri: Uri) {
        try {
            val activity = activity as BaseActivity?
            if (activity != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    ActivityTransitions.enterAnimation(),
                    ActivityTransitions.exitAnimation()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showStore(store: Store) {

    }

    override fun showEmptyMenu() {

    }

    override fun onMenuItemFavorited(menuItem: MenuItem) {

    }

    override fun onVariationModifiersLoaded(
        i: Int,
        componentModifierItems: List<out ComponentModifierItem>,
        i1: Int,
        variationOptionId: Int
    ) {

    }

    /**
     * Returns null when the fragment is not attached to a host.
     */
    override fun getPreference(key: String): String? {
        activity?.let {
            return PreferenceHelper.getString(it, key)
        }
        return null
    }

    override fun onCartUpdated(success: Boolean, count: Int) {

    }

    /**
     * requireContext throws IllegalStateException if this is called while the fragment is
     * detached.
     */
    override fun savePreference(key: String, value: String) {
        PreferenceHelper.putString(
            requireContext(),
            key,
            value
        )
    }

    fun getCategoryAdapter(): MenuCategoryAdapter {
        return categoryAdapter
    }

    override fun onToggleFavorite(menuItemId: String) {
        menuPresenter.toggleFavorite(menuItemId)
    }

    /**
     * Animates the search container's width from its current value to the target over 600 ms with
     * deceleration. Each frame's value goes to AnimatedWidthListener, and the end of the animation
     * goes to FocusOnAnimationEnd together with isSearch.
     */
    fun animateTabIndicator(width: Int, isSearch: Boolean) {
        val layoutChangeAnimator = ValueAnimator.ofInt(binding.cardSearchContainer.width, width)
        layoutChangeAnimator.duration = 600
        layoutChangeAnimator.interpolator = DecelerateInterpolator()
        layoutChangeAnimator.addUpdateListener(AnimatedWidthListener(this))
        layoutChangeAnimator.addListener(FocusOnAnimationEnd(isSearch, this))
        layoutChangeAnimator.start()
    }

    // slides the cart bar in or out, or hides it when the cart can't be used
    fun showBanners(show: Boolean) {
        // The bar is only animated when the visibility would actually change. For example,
        // show=true while the bar is already shown starts nothing. The listener is built with the
        // show flag, so it can settle the final state once the animation ends.
        if (!AppCache.getInstance().getBrand().attributes.menuOnly && AppCache.getInstance().getCartQuantity() != 0) {
            val context = context
            if (context != null) {
                val animation = AnimationUtils.loadAnimation(
                    context,
                    if (show) R.anim.slide_up else R.anim.slide_down
                )
                animation.setAnimationListener(MenuAnimationListener(this, show))
                if (isAnimationEnabled) {
                    val shown = binding.totalContainer.isShown
                    if ((show && !shown) || (!show && shown)) {
                        binding.totalContainer.startAnimation(animation)
                    }
                }
            }
            return
        }
        binding.totalContainer.visibility = View.GONE
    }

    /**
     * Starts a menu load. It shows the blocker and marks the menu as not loaded. It reloads the
     * slides unless an order change is pending without an explicit reload, and then asks the
     * presenter for the menu.
     */
    fun loadMenuCategories() {
        if (isRemoving || activity == null || activity!!.isFinishing) return
        binding.blocker.visibility = View.VISIBLE
        isMenuLoaded = false
        if (!isOrderChangePending || isReloadPending) {
            sliderPresenter.loadSlides()
        }
        // True only when the stored deep link is exactly "categories" or "items". Any other value,
        // including an empty one, gives false.
        val isDeeplink: Boolean = DeepLinkState.sDeepLink.length > 0 &&
                (DeepLinkState.sDeepLink == "categories" || DeepLinkState.sDeepLink == "items")
        // The flag defaults to false and is only filled in by MainActivityFlagSaver when the host
        // is MainActivity.
        val selection = Ref.BooleanRef()
        val activity1 = activity
        if (activity1 != null) {
            val host = activity1 as? MainActivity
            val saver = MainActivityFlagSaver(selection)
            if (host != null) {
                saver.invoke(host)
            }
        }
        menuPresenter.loadMenu(selection.element, false, isDeeplink, isReloadPending || isOrderChangePending, true)
        // Copies presenter.menuCategories as they stand when loadMenu returns.
        menuCategories.clear()
        menuCategories.addAll(menuPresenter.menuCategories)
    }

    /**
     * Puts the screen in its loading state. It hides the slider, dots, tabs and list, and shows
     * the shimmer that matches the brand's category display, with text tabs or image tabs.
     */
    fun hideMenuViews() {

        binding.emptySlider.visibility = View.GONE
        binding.newMenuBannerShimmer.visibility = View.GONE
        binding.sliderViewPager.visibility = View.GONE
        binding.dotsIndicator.visibility = View.GONE
        binding.tabsLayout.visibility = View.GONE
        binding.menuRecyclerView.visibility = View.GONE

        // Text-style categories use a shorter app bar, a different search box margin and a
        // page-colored placeholder. The image-style path keeps the layout and only swaps which tab
        // shimmer is visible.
        if (!AppCache.getInstance().getBrand().attributes.settings.categoryDisplay.equals(
                DeepLinkState.categoryDisplayImages, true)) {
            try {
                val activity: Context? = activity
                if (activity != null) {
                    binding.mainToolbar.layoutParams.height = activity.resources.getDimensionPixelSize(
                        R.dimen.menu_appbar_height_no_slider_text
                    )
                    setViewBottomMargin(
                        binding.searchBox,
                        activity.resources.getDimensionPixelSize(R.dimen.search_box_bottom_padding_start_text)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.emptySlider.setBackgroundResource(R.color.page_background_color)
            binding.newMenuTabsShimmerText.visibility = View.VISIBLE
            binding.newMenuTabsShimmer.visibility = View.GONE
        } else {
            binding.newMenuTabsShimmerText.visibility = View.GONE
            binding.newMenuTabsShimmer.visibility = View.VISIBLE
        }
        binding.newMenuItemShimmer.visibility = View.VISIBLE
    }

    /**
     * Unlike the badge block in update(), this does not check whether the cart icon is visible,
     * and it keeps the total bar hidden for menu-only brands and for the option-4 home screen
     * design. For example, with 2 items and option-4, the badge shows "2" and the bar stays
     * hidden.
     */
    fun updateCartBadge() {
        if (AppCache.getInstance().getCartQuantity() == 0) {
            binding.cartQuantity.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
        } else {
            binding.cartQuantity.text =
                DisplayUtils.formatNumber(AppCache.getInstance().getCartQuantity().toString())
            binding.cartQuantity.visibility = View.VISIBLE
            if (AppCache.getInstance().getBrand().attributes.menuOnly
                || AppCache.getInstance().getBrand().attributes.homeScreenDesign.equals("option-4", true)
            ) {
                return
            }
            binding.totalContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the cart expiry handling only when the host is a BaseActivity.
     */
    override fun setCartExpiry() {
        val activity = activity
        if (activity != null) {
            val baseActivity = activity as? BaseActivity
            val cartExpiry = BaseActivityCartExpiry()
            if (baseActivity != null) {
                cartExpiry.invoke(baseActivity)
            }
        }
    }

    /**
     * Disables the order type card and runs the resume checks again directly, so the order type
     * prompt and the reload logic are re-evaluated.
     */
    override fun refreshOrderType() {
        binding.cardOrderType.isEnabled = false
        onResume()
    }

    /**
     * Written before the super call so both positions are in the bundle that onCreateView and
     * onViewStateRestored read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("lastCategoryPosition", lastCategoryPosition)
        outState.putInt("tabLastPosition", tabLastPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            lastCategoryPosition = savedInstanceState.getInt("lastCategoryPosition")
            tabLastPosition = savedInstanceState.getInt("tabLastPosition")
        }
    }

    /**
     * Posts the message runnable to the host's UI thread. A host that is not a BaseActivity makes
     * the cast throw, and that exception is caught and printed.
     */
    override fun showMessage(message: String) {
        try {
            val activity = activity as BaseActivity?
            if (activity != null) {
                activity.runOnUiThread(MessageRunnable(activity, message, 8))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts task 0 of the total label updater to the UI thread. Nothing happens while the fragment
     * is detached.
     */
    override fun refreshCartTotal() {
        activity?.runOnUiThread(FragmentUiTask(this, 0))
    }

    override fun showMenuItems(menuItems: ArrayList<MenuItem>) {

    }

    /**
     * Posts the error to the host's UI thread through the dispatcher, with the same cast and catch
     * handling as showMessage.
     */
    override fun showError(error: String) {
        try {
            val activity = activity as BaseActivity?
            if (activity != null) {
                activity.runOnUiThread(androidx.fragment.app.UiThreadDispatcher(this, activity, error, 6))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMenuItem(menuCategory: MenuCategory, menuItem: MenuItem) {

    }

    override fun onMenuItemUpdated(menuItem: MenuItem) {

    }

    /**
     * Hides the banner shimmer and attaches a new pager adapter for the slides. With slides
     * present it shows the pager, adds the dots only for two or more slides, and restarts
     * auto-rotation. With no slides it shows the empty placeholder and hides the dots.
     */
    override fun showSlides(slides: ArrayList<Slide>) {
        try {
            binding.newMenuBannerShimmer.visibility = View.GONE
            binding.emptySlider.setBackgroundResource(R.color.page_background_white)
            activity?.let { it ->
                val adapter =
                    SliderPagerAdapter(
                        it,
                        sliderPresenter,
                        slides
                    )
                binding.sliderViewPager.adapter = adapter
            }

            if (slides.size > 0) {
                binding.emptySlider.visibility = View.GONE
                binding.sliderViewPager.visibility = View.VISIBLE
                if (slides.size > 1) {
                    binding.dotsIndicator.setViewPager2(binding.sliderViewPager)
                    binding.dotsIndicator.visibility = View.VISIBLE
                } else {
                    binding.dotsIndicator.visibility = View.GONE
                }

                // auto-rotate
                sliderHandler?.removeCallbacksAndMessages(null)
                sliderHandler = Handler(Looper.getMainLooper())
                sliderHandler?.postDelayed(object : Runnable {

                    // Advances one page every 8000 ms and wraps to the first page without
                    // animation. For example, with 3 slides the pages go 0, 1, 2, 0. With a single
                    // slide, idx 1 is not below the size of 1, so the pager keeps resetting to
                    // page 0.
                    override fun run() {
                        val idx: Int = binding.sliderViewPager.currentItem + 1
                        if (idx >= slides.size)
                            binding.sliderViewPager.setCurrentItem(0, false) else
                            binding.sliderViewPager.currentItem = idx
                        sliderHandler?.postDelayed(this, 8000)
                    }
                }, 8000)

            } else {
                binding.emptySlider.visibility = View.VISIBLE
                binding.sliderViewPager.visibility = View.VISIBLE
                binding.dotsIndicator.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logEvent(event: String?, params: HashMap<String, String>?, label: String?, value: Double) {

    }

    /**
     * Hands the category and item ids to a runnable on the host's UI thread, and does nothing
     * while detached.
     */
    override fun openMenuItem(categoryId: String, menuItemId: String) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread(DispatchRunnable(this, activity, categoryId, menuItemId, 2))
        }
    }

    /**
     * Passes the categories to a UI-thread dispatcher when the host is a BaseActivity. Exceptions
     * thrown while posting are caught and printed.
     */
    override fun showMenuCategories(forceReload: Boolean, menuCategories: List<MenuCategory>) {
        val act = activity as BaseActivity?
        if (act != null) {
            try {
                act.runOnUiThread(androidx.fragment.app.UiThreadDispatcher(act, this, menuCategories, 5))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the search shimmer and shows either the empty-results message or a newly built adapter
     * that holds the results. The list and the message are kept mutually exclusive.
     */
    override fun showSearchResults(searchedMenuItems: ArrayList<MenuItem>) {
        binding.newMenuItemSearchShimmer.visibility = View.GONE
        if (searchedMenuItems.isEmpty()) {
            binding.menuItemsSearchList.visibility = View.GONE
            binding.searchEmptyLayout.visibility = View.VISIBLE
        } else {
            binding.menuItemsSearchList.visibility = View.VISIBLE
            binding.searchEmptyLayout.visibility = View.GONE
            searchAdapter = SearchMenuAdapter(activity, menuPresenter)
            binding.menuItemsSearchList.setAdapter(searchAdapter)
            searchAdapter?.setItems(searchedMenuItems)
        }
    }

    override fun showLatestOffers(latestOffers: List<out Campaign>) {

    }

    override fun showCategoryItems(menuCategories: ArrayList<MenuItem>) {

    }

    override fun onSubCategorySelected(subCategoryId: Int) {

    }

    /**
     * Shows the plain Double text with no currency or rounding. For example, 12.5 appears as
     * "12.5".
     */
    override fun showTotalPrice(total: Double) {
        binding.totalPrice.setText("" + total)
    }

    override fun onItemAddedToCart(menuItem: MenuItem) {
        try {
            val activity = activity as BaseActivity?
            if (activity != null) {
                activity.runOnUiThread(ItemAddedRunnable(activity, this, 7))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs AddToCartAction on the executor of the shared TaskExecutor, passing the executors so
     * the action can schedule further work. requireContext throws if the fragment is detached.
     */
    override fun addToCart(menuItem: MenuItem) {
        val context = requireContext()
        if (context != null) {
            val executors = AppExecutors.getInstance()
            executors.executor().execute(AddToCartAction(executors, menuItem, context))
        }
    }

    override fun onModifiersLoaded(
        itemId: Int,
        componentModifierItems: List<out ComponentModifierItem>,
        n: Int
    ) {

    }

    /**
     * Logs the add-to-cart event to Firebase Analytics only when a bundle has been stored in
     * DeepLinkState.
     */
    override fun logAddToCartEvent() {
        if (DeepLinkState.addToCartBundle != null) {
            try {
                val activity = activity
                if (activity != null) {
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                    mFirebaseAnalytics.logEvent("add_to_cart_event", DeepLinkState.addToCartBundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showCategoryBanners(banners: ArrayList<Slide>) {

    }

    override fun showFavorites(success: Boolean, favorites: ArrayList<Favorite>) {

    }

    /**
     * Requires a non-null menuItem, because the !! throws NullPointerException otherwise. The
     * category may be null, and the context is passed as is.
     */
    override fun logAddToCart(
        menuItem: MenuItem?,
        menuCategory: MenuCategory?,
        price: Double,
        quantity: Int
    ) {
        val context = context
        AnalyticsLogger.logAddToCart(context, menuItem!!, menuCategory, price, quantity)
    }

    /** Opens the menu item with this id, in the category that holds it once the menu is loaded. */
    fun onMenuItemClicked(menuItemId: String) {
        // If the item or its category cannot be found, an empty category id is passed along with
        // the item id.
        val category = menuPresenter.findItemById(menuItemId)?.let { menuPresenter.findCategoryForItem(it) }
        openMenuItem(category?.id ?: "", menuItemId)
    }

    /** Selects the tab of the category with this id. */
    fun selectMenuCategory(menuCategoryId: String) {
        menuPresenter.scrollToMenuCategory(menuCategoryId)
    }

    override fun onCategorySelected(menuCategoryId: String) {
        menuPresenter.scrollToMenuCategory(menuCategoryId)
    }

    override fun showAddress(address: String) {

    }

    override fun onStoreNameLoaded(name: String?) {

    }

    override fun showMenuCategory(menuCategory: MenuCategory) {

    }

    /**
     * Builds one tab view for a category. The layout is text-only or image-based depending on the
     * brand's category display. The card is tagged with the tab key as a string, and the title is
     * in the current language, dark when selected and light otherwise. The icon is loaded through
     * Glide with center-crop and rounded corners.
     */
    fun createCategoryTab(key: Int, category: MenuCategory, selected: Boolean): h7.CategoryTabViews {
        val categoriesView: View
        if (!AppCache.getInstance().getBrand().attributes.settings.categoryDisplay.equals(DeepLinkState.categoryDisplayImages, true)) {
            categoriesView = LayoutInflater.from(context).inflate(R.layout.tab_category_old_text, null)
        } else {
            categoriesView = LayoutInflater.from(context).inflate(R.layout.tab_category_old, null)
        }

        val categoryImageCard: CardView =
            categoriesView.findViewById(R.id.category_image_card)
        categoryImageCard.tag = "" + key

        val tabTitle = categoriesView.findViewById<TextView>(R.id.tab_title)
        val image = category.image
        val title = category.getName(LocaleManager.getInstance().getLanguage())
        tabTitle.text = title

        val context = context
        if (context != null) {
            val tabColor: Int
            if (selected) {
                tabColor = R.color.cod_gray
            } else {
                tabColor = R.color.silver_chalice
            }
            tabTitle.setTextColor(ContextCompat.getColor(context, tabColor))

            val icon = categoriesView.findViewById<ImageView>(R.id.tab_image)

            // image, or a transparent placeholder when the category has none
            val glideRequest: RequestBuilder<Drawable>
            // An image is used only if it is not null, not the literal "null" in any case, not
            // empty, and does not contain default-image.png after lowercasing. For example,
            // ".../Default-Image.png" falls to the transparent placeholder.
            if (image != null && !image.equals("null", true) && image.isNotEmpty()
                && !image.lowercase(Locale.getDefault()).contains("default-image.png", false)
            ) {
                val imgUrl: String? = DisplayUtils.getImageUrl(image)
                glideRequest = Glide.with(context)
                    .load(imgUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CenterCrop(), RoundedCorners(
                            context.resources.getDimensionPixelSize(
                                R.dimen.category_icon_rounded_corner
                            )
                        )
                    )
            } else {
                glideRequest = Glide.with(context)
                    .load(R.color.transparent)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CenterCrop(), RoundedCorners(
                            context.resources.getDimensionPixelSize(
                                R.dimen.category_icon_rounded_corner
                            )
                        )
                    )
            }
            glideRequest.into(icon)
        }

        // Both the card and the whole tab view are returned so the caller can store the card in
        // tabCardViews and set the view as the tab's custom view.
        val tabViews = h7.CategoryTabViews()
        tabViews.imageCard = categoryImageCard
        tabViews.tabView = categoriesView

        return tabViews
    }

    /**
     * The selected color is built into a tab when it is created, so changing the selection
     * rebuilds the custom views of both the previous and the new tab. Each rebuild only runs when
     * its position is below both the size of tabCardViews and the tab count. currentTabPosition is
     * updated even when neither redraw ran, and task 1 of the total label updater is then posted
     * to the UI thread.
     */
    fun selectTab(position: Int) {
        // if position is the same
        if (position == currentTabPosition) return else {

            // redraw the previous tab as unselected
            if (currentTabPosition < tabCardViews.size) {
                if (currentTabPosition < binding.tabsLayout.tabCount) {
                    val tab = binding.tabsLayout.getTabAt(
                        currentTabPosition
                    )
                    tab?.setCustomView(null)

                    val previousPosition = currentTabPosition
                    val category = menuPresenter.getMenuCategoryByPosition(
                        previousPosition
                    )
                    val tabViews = createCategoryTab(
                        previousPosition,
                        category,
                        false
                    )

                    tabCardViews.set(
                        currentTabPosition,
                        tabViews.imageCard as CardView
                    )
                    tab?.setCustomView(tabViews.tabView as View)
                }
            }

            // select new card
            if (position < tabCardViews.size) {
                if (position < binding.tabsLayout.tabCount) {
                    val tabSelected = binding.tabsLayout.getTabAt(position)
                    tabSelected?.setCustomView(null)

                    val cat = menuPresenter.getMenuCategoryByPosition(position)
                    val tabViews = createCategoryTab(
                        position,
                        cat,
                        true
                    )

                    tabCardViews.set(position, tabViews.imageCard as CardView)
                    tabSelected?.setCustomView(tabViews.tabView as View)
                }
            }
            // set current position
            currentTabPosition = position

            activity?.runOnUiThread(FragmentUiTask(this, 1))
        }
    }

    /**
     * Clears the requested navigation target and records the index. A tab is selected only when
     * the index is within the tab count, after the orders runnable has been posted to the UI
     * thread.
     */
    override fun selectCategory(index: Int, category: MenuCategory?) {
        navigationTarget = ""

        lastCategoryPosition = index
        if (index < binding.tabsLayout.tabCount) {
            val activity = activity
            if (activity != null) {
                activity.runOnUiThread(OrdersRunnable(this, index, 1))
            }
            selectTab(index)
        }
    }

    /**
     * Sets both side margins to the pixel_ten dimension, the top margin to 0 and the bottom margin
     * to the given value. Views whose layout params are not MarginLayoutParams are left unchanged.
     */
    fun setViewBottomMargin(mView: View?, bottomMargin: Int) {
        try {
            val activity: Context? = activity
            if (activity != null && mView != null && mView.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = mView.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(
                    activity.resources.getDimensionPixelSize(R.dimen.pixel_ten),
                    0,
                    activity.resources.getDimensionPixelSize(R.dimen.pixel_ten),
                    bottomMargin
                )
                mView.invalidate()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fades the order type card out (alpha 1 to 0) or back in (alpha 0 to 1) over 600 ms.
     * fillAfter keeps the final alpha once the animation ends, but it does not change the view's
     * visibility.
     */
    fun fadeBanner(isFade: Boolean) {
        val animation: Animation = if (isFade) AlphaAnimation(1.0f, 0.0f) else AlphaAnimation(
            0.0f,
            1.0f
        )
        animation.duration = 600 // Animation duration in milliseconds
        animation.fillAfter = true // Keep the final state of the animation
        binding.cardOrderTypeContainer.startAnimation(animation)
    }

    /**
     * Posts a MenuRefreshTask for this fragment on the main looper after 100 ms.
     */
    fun scheduleMenuRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(MenuRefreshTask(this), 100)
    }
}
