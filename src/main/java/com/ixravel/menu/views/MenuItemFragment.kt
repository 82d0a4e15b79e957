/*
 * Shows one menu item in detail and lets the user pick a size, modifiers, combo components, a
 * quantity and notes, then add it to the cart or update an existing cart line. The fragment is the
 * MenuView of a MenuPresenterImpl made in onCreate: the fragment forwards taps to the presenter,
 * and the presenter reports back through the view callbacks. onCreateView binds the views, and
 * onViewCreated picks the item from the navigation args or from AppCache. It then runs a fixed
 * sequence: load, select, onCategoryChanged, onItemSelected, then calculatePrice. onItemSelected
 * redraws the sizes, combos and modifier groups. The fields shared by these callbacks, the size
 * listeners and the static companion helpers hold the item on screen and the current size and
 * component choices.
 */
package com.ixravel.menu.views

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.ixravel.menu.views.ShowItemCallback
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.nex3z.flowlayout.FlowLayout
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.menu.adapters.ComboComponentAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import com.tazaj.tazaapp.R
import databinding.MealDealsTabsBinding
import databinding.FragmentMenuItemBinding as SearchScreenBinding
import deeplink.DeepLinkState
import eventbus.EventBusHelper
import util.runIfNotNull
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import app.core.AppCache
import app.core.AuthManager
import app.core.LocaleManager
import app.core.PriceFormatter2
import app.menu.MenuPresenter
import app.menu.MenuPresenterImpl
import app.menu.MenuView
import menu.navigation.AddToCartEventLogger
import menu.navigation.MenuItemFragmentArgs
import menu.navigation.ModifierSelectionListener
import kotlin.jvm.internal.Ref
import modifiers.ModifierGroupAdapter
import modifiers.ModifierPickerAdapter
import modifiers.SizesAdapter
import app.ui.BaseFragment
import navigation.MainNavigator
import utils.AppUtils

/**
 * Most fields are public because ModifierSelectionListener and the companion helpers read and
 * write them from outside the instance.
 */
class MenuItemFragment : BaseFragment(), MenuView {
    var isSandwichOnly = false
    var isCartItem = false
    /**
     * Rebuilt on every updateComboView call for a combo item. While it is null, onComponentsLoaded
     * and onModifiersChanged do nothing because they use a safe call.
     */
    var comboAdapter: ComboComponentAdapter? = null
    /**
     * The item on screen, set by onItemSelected and setSandwichOnly. updateComboView dereferences
     * it with !!, so it must be set first.
     */
    var currentMenuItem: MenuItem? = null
    /**
     * setSandwichOnly uses this as the full meal item; when it is null, that method rebuilds the
     * item from itemJson instead.
     */
    var originalMenuItem: MenuItem? = null
    /**
     * Caches the sandwich-only variant after its first lookup, so later toggles skip the presenter
     * search.
     */
    var sandwichOnlyMenuItem: MenuItem? = null
    /**
     * Assigned in onCreateView. Any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchScreenBinding
    /**
     * Set in onItemSelected. onCartCleared and setSandwichOnly read it with !!, so an item must
     * have been selected first.
     */
    var menuCategory: MenuCategory? = null
    /**
     * Created lazily by showModifierGroups and then reused. onCheckChanged dereferences it with
     * !!.
     */
    @JvmField var modifierAdapter: ModifierPickerAdapter? = null
    var componentAdapter: ModifierGroupAdapter? = null
    @JvmField var sizesAdapter: SizesAdapter? = null
    /**
     * Set in onCreate only when the host activity is a MainActivity; otherwise it stays null.
     */
    var mainActivity: MainNavigator? = null
    var isLoaded = false
    var isComboLoaded = false
    /**
     * Recomputed from zero on every onPriceChanged call.
     */
    var calorieTotal = 0
    var quantity = DEFAULT_VALUE
    /**
     * Holds the last price passed to onPriceChanged.
     */
    var price = 0.0
    /**
     * Created in onCreate, before onViewCreated calls start() on it. setPresenter can replace it.
     */
    lateinit var menuPresenter: MenuPresenter
    /**
     * Index into AppCache's offer list taken from args.isPromo; it stays -1 when the screen is not
     * opened for a promo.
     */
    var selectedIndex = -1
    /**
     * Keeps only the first JSON the presenter delivers, so setSandwichOnly rebuilds the item as it
     * was first loaded.
     */
    var itemJson: String? = null
    /**
     * Id of the selected size. setSizes and the SizesAdapter callback write it, and onCartCleared
     * compares it with the presenter's current size.
     */
    @JvmField var selectedModifierId: String? = null

    /** Set once the item is shown; segment picks before that are ignored. */
    @JvmField var isInitialized = false
    @JvmField var selectedSegment = 0
    @JvmField var segmentChanged = false
    /**
     * Id of the first item of the combo component whose name contains "sandwich". setSandwichOnly
     * passes it to findSandwichOnlyItem, and it stays "" until such a component is found.
     */
    var selectedComponentId = ""
    /**
     * Id of the first size of the item whose segment labels were last written. While it matches,
     * setSizes skips rewriting the labels.
     */
    var selectedSizeId = ""
    /**
     * Navigation args: item and category ids, the edit, offer and promo flags, and the cart
     * position used when updating.
     */
    val args: MenuItemFragmentArgs by navArgs()

    override
    /**
     * Inflates the layout and looks up every view by ID to build the binding by hand. Any missing
     * view fails at once with a NullPointerException naming the resource.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu_item, container, false)

        // Looks up a child view that the layout has to contain
        fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val add = view.requireChild<MaterialButton>(com.tazaj.tazaapp.R.id.add)
        val allergensContainer = view.requireChild<FlowLayout>(R.id.allergens_container)
        val appbar = view.requireChild<AppBarLayout>(R.id.appbar)
        val calories = view.requireChild<TextView>(R.id.calories)
        val combosList = view.requireChild<RecyclerView>(R.id.combosList)
        val componentsShimmer = view.requireChild<ShimmerFrameLayout>(R.id.components_shimmer)
        // Lookups whose result is thrown away still check that the view exists in the layout.
        view.requireChild<ConstraintLayout>(R.id.container)
        val contentMain = view.requireChild<NestedScrollView>(R.id.content_main)
        val coordinatorLayout = view.requireChild<CoordinatorLayout>(R.id.coordinator_layout)
        val description = view.requireChild<TextView>(R.id.description)
        val detailsShimmer = view.requireChild<ShimmerFrameLayout>(R.id.details_shimmer)
        val discountIndicator = view.requireChild<ImageView>(R.id.discount_indicator)
        val etItemNotes = view.requireChild<EditText>(R.id.et_item_notes)
        val favoriteCard = view.requireChild<FrameLayout>(R.id.favorite_card)
        val favoriteContainer = view.requireChild<RelativeLayout>(R.id.favorite_container)
        val favoriteIcon = view.requireChild<AppCompatImageView>(R.id.favorite_icon)
        val footer = view.requireChild<ConstraintLayout>(R.id.footer)
        val image = view.requireChild<ImageView>(com.tazaj.tazaapp.R.id.image)
        val imageShimmer = view.requireChild<ShimmerFrameLayout>(R.id.image_shimmer)
        val ingredientsLabel = view.requireChild<TextView>(R.id.ingredients_label)
        val ingredientsRecyclerView = view.requireChild<RecyclerView>(R.id.ingredients_recycler_view)
        view.requireChild<CollapsingToolbarLayout>(R.id.main_toolbar)
        val mealDealsContainer = view.requireChild<ConstraintLayout>(R.id.mealDealsContainer)
        // meal_deals_tabs is a nested view, so its children are looked up under it rather than
        // under the root.
        val mealDealsTabsView = view.requireChild<View>(R.id.meal_deals_tabs)
        mealDealsTabsView.requireChild<View>(R.id.bottom)
        val buttonType = mealDealsTabsView.requireChild<SegmentedButtonGroup>(R.id.buttonType)
        mealDealsTabsView.requireChild<View>(R.id.end)
        val mealDealButton = mealDealsTabsView.requireChild<SegmentedButton>(R.id.mealDealButton)
        val sandwichOnlyButton = mealDealsTabsView.requireChild<SegmentedButton>(R.id.sandwichOnlyButton)
        mealDealsTabsView.requireChild<View>(R.id.start)
        mealDealsTabsView.requireChild<ConstraintLayout>(R.id.tab_layout)
        mealDealsTabsView.requireChild<MaterialCardView>(R.id.tabsSection)
        mealDealsTabsView.requireChild<View>(R.id.top)
        // The tabs root must be a ConstraintLayout; any other type throws ClassCastException here.
        val mealDealsTabs = MealDealsTabsBinding(
            mealDealsTabsView as ConstraintLayout, buttonType, mealDealButton, sandwichOnlyButton
        )
        val minus = view.requireChild<AppCompatImageButton>(R.id.minus)
        val modifierGroupsRecyclerView = view.requireChild<RecyclerView>(R.id.modifier_groups_recycler_view)
        val name = view.requireChild<TextView>(R.id.name)
        view.requireChild<LinearLayout>(R.id.nested_content)
        val notesContainer = view.requireChild<MaterialCardView>(R.id.notes_container)
        val notesLabel = view.requireChild<TextView>(R.id.notes_label)
        val plus = view.requireChild<AppCompatImageButton>(R.id.plus)
        val quantity = view.requireChild<TextView>(R.id.quantity)
        val sizeFirst = view.requireChild<SegmentedButton>(R.id.size_first)
        val sizeSecond = view.requireChild<SegmentedButton>(R.id.size_second)
        val sizeThird = view.requireChild<SegmentedButton>(R.id.size_third)
        val sizesCard = view.requireChild<MaterialCardView>(R.id.sizes_card)
        val sizesLabel = view.requireChild<TextView>(R.id.sizes_label)
        val sizesRecyclerView = view.requireChild<RecyclerView>(R.id.sizes_recycler_view)
        val sizesSegmented = view.requireChild<SegmentedButtonGroup>(R.id.sizes_segmented)
        val soldout = view.requireChild<TextView>(R.id.soldout)
        val total = view.requireChild<TextView>(R.id.total)
        val yourWayList = view.requireChild<RecyclerView>(R.id.yourWayList)
        // The root must be a RelativeLayout, and the arguments must follow the order of the
        // binding constructor's parameters.
        binding = SearchScreenBinding(
            view as RelativeLayout, add, allergensContainer, appbar, calories, combosList,
            componentsShimmer, contentMain, coordinatorLayout, description, detailsShimmer,
            discountIndicator, etItemNotes, favoriteCard, favoriteContainer, favoriteIcon,
            footer, image, imageShimmer, ingredientsLabel, ingredientsRecyclerView,
            mealDealsContainer, mealDealsTabs, minus, modifierGroupsRecyclerView, name,
            notesContainer, notesLabel, plus, quantity, sizeFirst, sizeSecond, sizeThird,
            sizesCard, sizesLabel, sizesRecyclerView, sizesSegmented, soldout, total, yourWayList
        )
        // Returns the root held by the binding, which is the same view that was inflated above.
        return binding.root
    }

    /**
     * Starts the presenter and then chooses where the item comes from. For a new item with an ID
     * it is fetched; with a promo index it is read from AppCache's offer list. In edit mode it
     * comes from the cart or favorite slot, or from the offer or deal slot.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentMain.setBackgroundResource(R.color.page_background_color)
        menuPresenter.start()
        // Clearing this makes setSizes write the size labels again for this newly created view.
        selectedSizeId = ""

        activity?.let {
            runIfNotNull(it as? BaseActivity) { baseActivity ->
                baseActivity.setHeaderTitle(resources.getString(R.string.product_details))
            }
        }
        if (!args.isEdit) {
            if (args.menuItemId.isNotEmpty()) {
                // A direct item open is never an offer. The category is loaded before the item
                // fetch is started.
                menuPresenter.setIsOffer(false)

                if (args.menuCategoryId.isNotEmpty()) {
                    menuPresenter.loadCategory(args.menuCategoryId)
                }

                menuPresenter.fetchMenuItem(false, args.menuItemId)
            } else {
                // isPromo of -1 means no promo. Otherwise it indexes the cached offers, so isPromo
                // 2 with only 2 offers returns here and shows nothing.
                if (args.isPromo != -1) {
                    selectedIndex = args.isPromo
                    val offerMenuItems = AppCache.getInstance().offerMenuItems()
                    if (offerMenuItems == null) return
                    if (selectedIndex >= offerMenuItems.size) return
                    val menuItem: MenuItem = offerMenuItems.get(selectedIndex) as MenuItem
                    menuPresenter.setIsOffer(true)
                    // Same order as the edit branch and onItemDetailOpened: the presenter must
                    // hold the item before the view callbacks read menuPresenter.menuItem and
                    // menuCategory, and the price is computed last.
                    menuPresenter.loadMenuItem(menuItem)
                    menuPresenter.selectMenuItem(menuItem)
                    onCategoryChanged(menuPresenter.menuItem)
                    onItemSelected(menuPresenter.menuCategory, menuPresenter.menuItem)
                    menuPresenter.calculatePrice()

                }
            }
        } else {
            // A non-offer edit prefers the cart item being edited over the favorite being edited.
            // An offer edit prefers the offer campaign item over the deal campaign item and
            // returns if neither is cached.
            val menuItem: MenuItem?
            if (!args.isOffer) menuItem =
                if (AppCache.getInstance().editingCartItem() != null) AppCache.getInstance().editingCartItem().menuItem else (if (AppCache.getInstance()
                        .editingFavorite() != null
                ) AppCache.getInstance().editingFavorite().menuItem else null) else {
                if (AppCache.getInstance()
                        .offerCampaign() != null && AppCache.getInstance().offerMenuItem() != null
                ) menuItem = AppCache.getInstance().offerMenuItem() else if (AppCache.getInstance()
                        .dealCampaign() != null && AppCache.getInstance().dealMenuItem() != null
                ) menuItem = AppCache.getInstance().dealMenuItem() else return
            }
            // With no cached item the screen stays unpopulated.
            if (menuItem == null) return
            menuPresenter.setIsOffer(args.isOffer)
            menuPresenter.loadMenuItem(menuItem)
            menuPresenter.selectMenuItem(menuItem)
            onCategoryChanged(menuPresenter.menuItem)
            onItemSelected(menuPresenter.menuCategory, menuPresenter.menuItem)
            menuPresenter.calculatePrice()
        }
    }

    /**
     * Each translation lookup passes an English default for when the key is missing.
     */
    override fun setupTranslations() {
        binding.mealDealsTabs.mealDealButton.text = AppCache.getInstance().getTranslation("meal_deal", "Meal Deal")
        binding.sizesLabel.text = AppCache.getInstance().getTranslation("pick_meal_size_caps", "PICK MEAL SIZE")
        binding.ingredientsLabel.text = AppCache.getInstance().getLabel("ingredients")
    }

    /**
     * Layout managers are only set while attached to an activity. Turning off change animations on
     * the modifier list keeps onCheckChanged's single-row redraws from cross-fading.
     */
    override fun setupViews() {
        try {
            activity?.let {
                binding.appbar.stateListAnimator = AnimatorInflater.loadStateListAnimator(it,
                    R.animator.appbar_elevation
                )
                binding.sizesRecyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                binding.modifierGroupsRecyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                val itemAnimator = binding.modifierGroupsRecyclerView.itemAnimator as SimpleItemAnimator?
                itemAnimator!!.setSupportsChangeAnimations(false)
                binding.ingredientsRecyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Notes appear only when the config enables cart item notes. The editor listener returns
        // true for every action, consuming it, and closes the keyboard only on Done.
        if (AppCache.getInstance().config().isCartItemsNotesEnabled) {
            binding.notesLabel.visibility = View.VISIBLE
            binding.notesContainer.visibility = View.VISIBLE
            binding.notesLabel.text = AppCache.getInstance().getTranslation("notes_caps", "NOTES")
            binding.etItemNotes.hint = AppCache.getInstance().getLabel("type_your_notes_here")
            binding.etItemNotes.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity as BaseActivity?)?.closeKeyboard()
                }
                return@setOnEditorActionListener true
            }
        } else {
            binding.notesLabel.visibility = View.GONE
            binding.notesContainer.visibility = View.GONE
        }

        // Editing hides the quantity buttons with INVISIBLE, so the footer keeps its spacing.
        if (args.isEdit) {
            binding.minus.visibility = View.INVISIBLE
            binding.plus.visibility = View.INVISIBLE
        } else {
            binding.minus.visibility = View.VISIBLE
            binding.plus.visibility = View.VISIBLE
        }

        binding.minus.setOnClickListener {
            menuPresenter.decreaseQuantity()
        }
        binding.plus.setOnClickListener {
            menuPresenter.increaseQuantity()
        }
        // In edit mode the button reads as an update and passes the cart position from args;
        // otherwise it passes -1. The note text is read at the moment of the tap.
        binding.add.text = AppCache.getInstance().getTranslation(if (args.isEdit) "update_item" else "add_to_bag", if (args.isEdit) "Update" else "Add to Bag")
        binding.add.setOnClickListener {
            menuPresenter.addToCart(if (args.isEdit) args.cartMenuItemPosition else -1, binding.etItemNotes.text.toString())
        }
    }

    /** Lists the item's modifier groups; a choice re-prices the item through the presenter. */
    fun showModifierGroups() {
        // Reuses one adapter across calls and reattaches it only when the list holds a different
        // one. Nested scrolling is off so the list scrolls with the outer NestedScrollView.
        // notifyDataSetChanged rebinds every row from the presenter.
        val context = activity ?: return
        val adapter = modifierAdapter ?: ModifierPickerAdapter(context, menuPresenter)
        modifierAdapter = adapter
        if (binding.modifierGroupsRecyclerView.adapter !== adapter) {
            binding.modifierGroupsRecyclerView.adapter = adapter
        }
        ViewCompat.setNestedScrollingEnabled(binding.modifierGroupsRecyclerView, false)
        adapter.notifyDataSetChanged()
    }

    /**
     * The presenter must exist here, because onViewCreated calls start() on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            runIfNotNull(it as? MainActivity) { activity ->
                mainActivity = activity
            }
        }

        menuPresenter = MenuPresenterImpl(this)
    }

    /**
     * Lets the presenter swap itself in, replacing the instance created in onCreate.
     */
    override fun setPresenter(presenter: MenuPresenter) {
        menuPresenter = presenter
    }

    override fun setupFonts() {}

    /**
     * The default message is "item_added_to_cart". Editing a non-offer item uses the
     * "item_updated" label instead.
     */
    override fun onItemAddedToCart() {
        var message = AppCache.getInstance().getLabel("item_added_to_cart")
        if (args.isEdit && !args.isOffer) {
            message = AppCache.getInstance().getLabel("item_updated")
        }
        (activity as? BaseActivity)?.let { it.showToast(message) }
    }

    /**
     * Shows calories and price. The base calories come from the selected size when there are at
     * most three sizes. Otherwise they come from the item's calorieCount, or failing that its
     * calories string. Selected modifiers are then added. For example, a 500 size, one modifier at
     * quantity 2 × 30 and one at quantity 0 × 20 give 500 + 60 + 20 = 580, shown as "(580 cal)"
     * with the default translation.
     */
    override fun onPriceChanged(price: Double) {
        val menuItem: MenuItem = menuPresenter.menuItem
        calorieTotal = 0
        // Items with more than three sizes use the list picker, and their size calories are not
        // counted here.
        if (menuItem.sizes.modifierItems.size <= 3) {
            for (modifierItem in menuItem.sizes.modifierItems) {
                if (modifierItem.attributes.isSelected) {
                    calorieTotal = modifierItem.attributes.calorieCount
                    break
                }
            }
        }
        if (calorieTotal == 0) {
            val calories = menuItem.calories
            val calorieCount = menuItem.calorieCount
            // A non-zero numeric calorieCount wins over the calories string.
            if (calorieCount != 0) {
                calorieTotal = calorieCount
            } else if (calories != null && calories.isNotEmpty()) {
                // Trims every character up to a space, as Java's String.trim() does
                if (calories.trim { it <= ' ' } != "null" && calories.trim { it <= ' ' } != "0") {
                    // The label is written with the raw string even when it does not parse; in
                    // that case calorieTotal falls back to 0 and the label is left as written.
                    calorieTotal = calories.trim { it <= ' ' }.toIntOrNull() ?: 0
                    binding.calories.text = "(" + AppCache.getInstance().getTranslation("calories_label", "(x) cal")
                        .replace("(x)", calories) + ")"
                }
            }
        }
        var modifierCalories = 0
        for (modifierGroup in menuItem.modifierGroups) {
            for (modifierItem in modifierGroup.modifierItems) {
                // A selected modifier with quantity 0 still counts once. Unselected modifiers and
                // those with no calories add nothing.
                val itemCalories = if (modifierItem.attributes.isSelected && modifierItem.attributes.calorieCount > 0) {
                    if (modifierItem.attributes.quantity > 0) {
                        modifierItem.attributes.quantity * modifierItem.attributes.calorieCount
                    } else {
                        modifierItem.attributes.calorieCount
                    }
                } else {
                    0
                }
                if (itemCalories > 0) {
                    modifierCalories += itemCalories
                }
            }
        }
        if (modifierCalories > 0) {
            calorieTotal += modifierCalories
        }
        // At zero calories the label is not touched and keeps whatever it showed before.
        if (calorieTotal > 0) {
            binding.calories.text = "(" + AppCache.getInstance().getTranslation("calories_label", "(x) cal")
                .replace("(x)", calorieTotal.toString()) + ")"
        }
        // The "free" label is used only in edit mode; a new item priced at 0 shows its formatted
        // price.
        if (price <= 0.0 && args.isEdit) {
            binding.total.text = AppCache.getInstance().getLabel("free")
        } else {
            binding.total.text = PriceFormatter2.formatPrice(price)
        }
        this.price = price
    }

    /** The item could not be loaded: the error is shown and the screen left. */
    override fun onError(error: String) {
        // The message is wrapped in a Ref.ObjectRef holder for ShowErrorAndExit. runIfNotNull gets
        // a null host when the activity is not a BaseActivity.
        val message = Ref.ObjectRef<CharSequence>()
        message.element = error
        runIfNotNull(activity as? BaseActivity, ShowErrorAndExit(message))
    }

    /**
     * Shown as a toast only when the host is a BaseActivity.
     */
    override fun showMessage(message: String) {
        (activity as? BaseActivity)?.let { it.showToast(message) }
    }

    /**
     * Later JSON is ignored, so a rebuild through setSandwichOnly always starts from the first
     * item loaded.
     */
    override fun onItemJsonLoaded(json: String?) {
        if (itemJson == null) {
            itemJson = json
        }
    }

    /**
     * Runs on the UI thread. setSizes must run before updateComboView, because updateComboView
     * reads the sizes views' visibility to choose the combo option. Modifier groups are redrawn
     * last.
     */
    override fun onItemSelected(menuCategory: MenuCategory, menuItem: MenuItem) {
        activity?.let {
            runIfNotNull(it as? BaseActivity) { baseActivity ->
                baseActivity.runOnUiThread {
                    this.menuCategory = menuCategory
                    currentMenuItem = menuItem
                    setSizes(menuItem)
                    updateComboView(this)
                    showModifierGroups()
                }
            }
        }
    }

    /**
     * Ends the details placeholder and refreshes the favorite icon for the item.
     */
    override fun onCategoryChanged(menuItem: MenuItem) {
        activity?.let {
            runIfNotNull(it as? BaseActivity) { baseActivity ->
                baseActivity.runOnUiThread {
                    binding.detailsShimmer.stopShimmer()
                    binding.detailsShimmer.visibility = View.GONE
                    onItemFavorited(menuItem)
                }
            }
        }
    }

    override fun onItemPriceUpdated(menuItem: MenuItem?, menuCategory: MenuCategory?, price: Double, quantity: Int) {}

    /**
     * Hides the loading indicator for either host type. It then repeats the load, select, show and
     * price sequence on the UI thread; any exception is only printed.
     */
    override fun onItemDetailOpened(menuItem: MenuItem) {
        try {
            (activity as? MainActivity)?.let { it.hideLoading() }
            (activity as? NavigationActivity)?.let { it.hideLoading() }
            (activity as? BaseActivity)?.let {
                it.runOnUiThread {
                    menuPresenter.loadMenuItem(menuItem)
                    menuPresenter.selectMenuItem(menuItem)
                    onCategoryChanged(menuPresenter.menuItem)
                    onItemSelected(menuPresenter.menuCategory, menuPresenter.menuItem)
                    menuPresenter.calculatePrice()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun onItemFavorited(menuItem: MenuItem) {
        // The first color is used in edit mode, when logged out, or when the item id is not in the
        // cached favorites; the second color otherwise.
        val color = if (args.isEdit || !AuthManager.getInstance().isLoggedIn() || !AppCache.getInstance().favoriteIds()
                .contains(menuItem.id)
        ) "#DEDEDE" else "#F22424"

        binding.favoriteIcon.setColorFilter(Color.parseColor(color))
    }

    /**
     * Posts a ShowItemCallback on the event bus. requireContext throws if the fragment is
     * detached.
     */
    override fun onItemViewed(menuItem: MenuItem) {
        val context = requireContext()
        val eventBusHelper = EventBusHelper.getInstance()
        eventBusHelper.bus().post(ShowItemCallback(eventBusHelper, menuItem, context))
    }

    override fun setCartExpiry() {
        (activity as? BaseActivity)?.let { it.setCartExpiry() }
    }

    /**
     * Reacts to a size change: when the presenter's current size differs from selectedModifierId,
     * it finds the item variant for that size, hands it to the presenter and redraws the screen.
     * The SizesAdapter callback in setSizes calls it.
     */
    @Override
    override fun onCartCleared() {
        if (menuPresenter.currentSizeId() != selectedModifierId) {
            val menuItem: MenuItem = menuPresenter.findMenuItemForSize(selectedModifierId)
            menuPresenter.updateMenuItem(menuItem)
            onItemSelected(menuCategory!!, menuItem)
        }
    }

    /**
     * Records the check state in the adapter's map and redraws only that row. The adapter must
     * already exist from showModifierGroups.
     */
    override fun onCheckChanged(isChecked: Boolean, pos: Int) {
        modifierAdapter!!.checkedPositions.put(pos, isChecked)
        modifierAdapter!!.notifyItemChanged(pos)
    }

    @Override
    override fun addItemToCategory(menuCategory: MenuCategory?, menuItem: MenuItem?) {

    }

    @Override
    override fun onModifiersLoaded(isChanged: Boolean, modifierItems: List<*>?) {}

    /**
     * Quantity 1 makes the minus button neither clickable nor focusable and gives it the fixed
     * color. Higher quantities use the app's primary color.
     */
    override fun onPageChanged(quantity: Int) {
        binding.minus.isFocusable = quantity != 1
        binding.minus.isClickable = quantity != 1
        val color = if (quantity == 1) "#BEBEBE" else AppCache.getInstance().primaryColor()

        binding.minus.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

        binding.quantity.text = PriceFormatter2.formatNumber(quantity.toString())
    }

    @Override
    override fun onItemsLoaded(menuItems: ArrayList<MenuItem>) {}

    override fun onCategoryItemsLoaded(menuCategories: ArrayList<MenuItem>) {}

    override fun onSearchResultsLoaded(searchedMenuItems: ArrayList<MenuItem>) {}

    override fun onCategoryLoaded(position: Int, menuCategory: MenuCategory) {}

    @Override
    override fun onCampaignsLoaded(latestOffers: List<Campaign>) {}

    @Override
    override fun onCampaignSelected(digitalCoupon: Campaign) {}

    @Override
    override fun onLoadFinished() {}

    @Override
    override fun onCategorySelected(menuCategory: MenuCategory) {}

    @Override
    override fun onImageLoaded(menuItem: MenuItem, view: ImageView) {}

    /**
     * Ends the components placeholder once the presenter reports the components are ready.
     */
    override fun onComponentsReady() {
        (activity as? BaseActivity)?.let {
            it.runOnUiThread {
                binding.componentsShimmer.stopShimmer()
                binding.componentsShimmer.visibility = View.GONE
            }
        }
    }

    override fun onFavoriteUpdated(isSuccess: Boolean, message: String) {}

    override fun onFavoritesLoaded(isToSet: Boolean, favorites: ArrayList<Favorite>) {}

    override fun onAddressLoaded(address: String) {}

    override fun openMenuItem(categoryId: String, menuItemId: String) {}

    override fun onEmpty() {}

    /**
     * Reads a stored preference under key. It returns null when the fragment has no activity.
     */
    @Override
    override fun translate(key: String): String? {
        val activity = activity
        return if (activity != null) {
            AppUtils.getPreference(activity, key)
        } else {
            null
        }
    }

    /**
     * Saves the key and value as a preference instead of showing a dialog. requireContext throws
     * if the fragment is detached.
     */
    override fun showDialogMessage(key: String, value: String) {
        AppUtils.savePreference(requireContext(), key, value)
    }

    override fun onStoreLoaded(store: Store) {}

    /**
     * Forwards to the combo adapter on the UI thread. Updates that arrive before any combo adapter
     * exists are dropped.
     */
    @Override
    override fun onComponentsLoaded(menuItemId: Int, components: List<ComponentModifierItem>, componentId: Int) {
        (activity as? BaseActivity)?.let {
            it.runOnUiThread {
                comboAdapter?.updateComponents(menuItemId, components, componentId)
            }
        }
    }

    /**
     * Same as onComponentsLoaded, but for one component's modifier group and its minimum count.
     */
    override fun onModifiersChanged(menuItemId: Int, modifierItems: List<ComponentModifierItem>, modifierGroupId: Int, minimumModifiers: Int) {
        (activity as? BaseActivity)?.let {
            it.runOnUiThread {
                comboAdapter?.updateModifiers(menuItemId, modifierItems, modifierGroupId, minimumModifiers)
            }
        }
    }

    @Override
    override fun onDeepLinkAddToCart() {
        // Logs the add and goes back only while a deep link is pending.
        if (DeepLinkState.pendingDeepLink != null) {
            // The add is logged before leaving, while the host activity is still reachable.
            runIfNotNull(activity as? BaseActivity) { AddToCartEventLogger().invoke(it) }
            (activity as? BaseActivity)?.let { it.onBackPressed() }
        }
    }

    /**
     * Passed through to the host only when it is a BaseActivity.
     */
    override fun logEvent(eventName: String?, product: HashMap<String, String>?, productName: String?, price: Double) {
        (activity as? BaseActivity)?.let { it.logEvent(eventName, product, productName, price) }
    }

    @SuppressLint("SetTextI18n")
    fun setSizes(menuItem: MenuItem) {
        val visibilityConfig: VisibilityConfig? = menuItem.sizes.attributes.visibilityConfig
        if (visibilityConfig != null &&
                visibilityConfig.initialValue != null &&
                visibilityConfig.initialValue.equals("hidden", ignoreCase = true) &&
                !menuItem.sizes.attributes.type.equals("drinks", ignoreCase = true)) {
            binding.sizesCard.visibility = View.GONE
        } else {
            if (menuItem.sizes.modifierItems.size > 1) {
                if (menuItem.sizes.modifierItems.size <= 3) {
                    // Size count is at least 2 in this branch, so the second button is always
                    // visible here.
                    binding.sizeSecond.visibility =
                        if (menuItem.sizes.modifierItems.size >= 2) View.VISIBLE else View.GONE
                    binding.sizeThird.visibility =
                        if (menuItem.sizes.modifierItems.size == 3) View.VISIBLE else View.GONE
                    // A different item, meaning a different first size id, clears the marker so
                    // the labels are rewritten.
                    if (selectedSizeId != menuItem.sizes.modifierItems[0].id) {
                        selectedSizeId = ""
                    }
                    // The size labels are only filled in once per menu item
                    if (selectedSizeId.isEmpty()) {
                        // RTL reverses the label order. With three sizes S, M, L in RTL, the first
                        // button gets L, the second M and the third S.
                        when (menuItem.sizes.modifierItems.size) {
                            2 -> {
                                binding.sizeSecond.text = menuItem.sizes.modifierItems[if (!LocaleManager.getInstance().isRtl()) 1 else 0]
                                    .attributes.translatedName.getValue(LocaleManager.getInstance().language())
                                binding.sizeFirst.text = menuItem.sizes.modifierItems[if (LocaleManager.getInstance().isRtl()) 1 else 0]
                                    .attributes.translatedName.getValue(LocaleManager.getInstance().language())
                            }
                            3 -> {
                                binding.sizeThird.text = menuItem.sizes.modifierItems[if (LocaleManager.getInstance().isRtl()) 0 else 2]
                                    .attributes.translatedName.getValue(LocaleManager.getInstance().language())
                                binding.sizeSecond.text = menuItem.sizes.modifierItems[1]
                                    .attributes.translatedName.getValue(LocaleManager.getInstance().language())
                                binding.sizeFirst.text = menuItem.sizes.modifierItems[if (!LocaleManager.getInstance().isRtl()) 0 else 2]
                                    .attributes.translatedName.getValue(LocaleManager.getInstance().language())
                            }
                        }
                        selectedSizeId = menuItem.sizes.modifierItems[0].id
                    }
                    // Moves the segment to the first selected size without animation. RTL mirrors
                    // the position, so with 3 sizes index 0 maps to position 2.
                    for ((index, modifierItem) in menuItem.sizes.modifierItems.withIndex()) {
                        if (!modifierItem.attributes.isSelected) {
                            continue
                        }
                        if (LocaleManager.getInstance().isRtl()) {
                            binding.sizesSegmented.setPosition(menuItem.sizes.modifierItems.size - 1 - index, false)
                        } else {
                            binding.sizesSegmented.setPosition(menuItem.sizes.modifierItems.indexOf(modifierItem), false)
                        }
                        break
                    }
                    // Each call replaces the previous listener, so only the item shown last reacts
                    // to taps. A new size resets the modifier groups to their defaults.
                    binding.sizesSegmented.setOnPositionChangedListener(ModifierSelectionListener(this, menuItem))
                    // Set only after the listener is attached, so taps before this point are
                    // ignored.
                    isInitialized = true
                    binding.sizesCard.visibility = View.VISIBLE
                } else {
                    try {
                        // With more than three sizes, a tap in the list stores the size id and
                        // runs onCartCleared, which swaps in that size's variant. The segmented
                        // card is hidden and the label and list are shown.
                        activity?.let {
                            val adapter = SizesAdapter(it, menuPresenter)
                            sizesAdapter = adapter
                            adapter.onSizeSelected = { sizeId ->
                                selectedModifierId = sizeId
                                onCartCleared()
                            }
                            binding.sizesRecyclerView.adapter = adapter
                            ViewCompat.setNestedScrollingEnabled(binding.sizesRecyclerView, false)
                            binding.sizesCard.visibility = View.GONE
                            binding.sizesLabel.visibility = View.VISIBLE
                            binding.sizesRecyclerView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                binding.sizesCard.visibility = View.GONE
            }
            // Every selected size is reported in turn; if several are flagged, the last one stays
            // in selectedModifierId.
            for (modifierItem in menuItem.sizes.modifierItems) {
                if (modifierItem.attributes.isSelected) {
                    selectedModifierId = modifierItem.id
                    menuPresenter.selectSize(selectedModifierId)
                }
            }
        }
    }

    companion object {
        /**
         * Starting value of the quantity field.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun setSandwichOnly(menuItemFragment: MenuItemFragment, isSandwich: Boolean) {
            var menuItem: MenuItem? = menuItemFragment.originalMenuItem
            if (menuItem == null) {
                menuItem = AppUtils.getGson().fromJson(menuItemFragment.itemJson, MenuItem::class.java)
            }
            var sandwichOnly: MenuItem? = menuItemFragment.sandwichOnlyMenuItem
            if (sandwichOnly == null) {
                sandwichOnly = menuItemFragment.menuPresenter.findSandwichOnlyItem(menuItemFragment.selectedComponentId)
            }

            // Asking for sandwich-only when no variant exists falls back to the full item with its
            // flag cleared.
            if (sandwichOnly != null && isSandwich) {
                sandwichOnly.isSandwichOnly = true
                menuItemFragment.sandwichOnlyMenuItem = sandwichOnly
                menuItemFragment.currentMenuItem = sandwichOnly
            } else {
                if (menuItem != null) {
                    menuItem.isSandwichOnly = false
                }
                menuItemFragment.currentMenuItem = menuItem
            }

            menuItemFragment.menuPresenter.selectMenuItem(menuItemFragment.currentMenuItem)
            menuItemFragment.onItemSelected(menuItemFragment.menuCategory!!, menuItemFragment.currentMenuItem!!)
        }

        @JvmStatic
        fun updateComboView(fragment: MenuItemFragment) = with(fragment) {
            if (!currentMenuItem!!.isCombo) {
                binding.combosList.visibility = View.GONE
                binding.yourWayList.visibility = View.GONE
            } else if (currentMenuItem!!.combo.isNotEmpty()) {
                var selectedOption = 0
                // The selected size index is used as the combo index. For example, with the second
                // size selected, combo[1] is used, so combo needs an entry for each size position.
                if (binding.sizesLabel.visibility == View.VISIBLE || binding.sizesCard.visibility == View.VISIBLE) {
                    for ((index, modifierItem) in currentMenuItem!!.sizes.modifierItems.withIndex()) {
                        if (modifierItem.attributes.isSelected) {
                            selectedOption = index
                            break
                        }
                    }
                }
                menuPresenter.setSelectedComboIndex(selectedOption)
                // The presenter is handed the item before preparing components and again after
                // they are replaced, so it holds the prepared list.
                menuPresenter.updateMenuItem(currentMenuItem)
                currentMenuItem!!.combo[selectedOption].components =
                        menuPresenter.prepareComponents(currentMenuItem!!.combo[selectedOption].components)
                menuPresenter.updateMenuItem(currentMenuItem)
                try {
                    for (index in 0 until currentMenuItem!!.combo[selectedOption].components.size) {
                        val englishComponent: String =
                                currentMenuItem!!.combo[selectedOption]
                                        .components[index].name.english.lowercase(Locale.getDefault())
                        // The first component whose English or French name contains "sandwich"
                        // sets the tab text and the component id; later matches are skipped.
                        if (englishComponent.contains("sandwich") ||
                                currentMenuItem!!.combo[selectedOption]
                                        .components[index].name.french.lowercase(Locale.getDefault())
                                        .contains("sandwich")
                        ) {
                            // The name language is chosen from the locale: "en-us" uses English,
                            // "fr" uses French, and any other uses Arabic. With "(x) only" and
                            // English "Sandwich", the tab reads "Sandwich only".
                            binding.mealDealsTabs.sandwichOnlyButton.text =
                                    AppCache.getInstance().getTranslation("ala_carte_only", "(x) only").replace(
                                            "(x)",
                                            if (LocaleManager.getInstance().language().equals("en-us", ignoreCase = true)) currentMenuItem!!.combo[selectedOption]
                                                    .components[index].name.english
                                            else if (LocaleManager.getInstance().language().equals("fr", ignoreCase = true)
                                            ) currentMenuItem!!.combo[selectedOption]
                                                    .components[index].name.french
                                            else currentMenuItem!!.combo[selectedOption]
                                                    .components[index].name.arabic
                                    )

                            // If that component has no items, selectedComponentId keeps its
                            // earlier value.
                            if (currentMenuItem!!.combo[selectedOption].components[index].items.isNotEmpty()
                            ) selectedComponentId =
                                    currentMenuItem!!.combo[selectedOption]
                                            .components[index].items[0].id
                                            .toString()
                            break
                        }
                    }
                    val items: ArrayList<MenuItemComponents> = currentMenuItem!!.combo[selectedOption].components
                    val itemAnimator = binding.combosList.itemAnimator
                    if (itemAnimator != null) {
                        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
                    }
                    activity?.let {
                        comboAdapter = ComboComponentAdapter(it, items, menuPresenter)
                        binding.combosList.adapter = comboAdapter
                        ViewCompat.setNestedScrollingEnabled(binding.combosList, false)
                        // In sandwich-only mode the adapter is still attached but the list is
                        // hidden.
                        binding.combosList.visibility =
                                if (currentMenuItem!!.isSandwichOnly) View.GONE else View.VISIBLE

                        try {
                            // Saving and restoring the layout manager state around the full
                            // refresh keeps the scroll position. If that fails, the data is
                            // refreshed anyway.
                            val state: Parcelable? = binding.combosList.layoutManager!!.onSaveInstanceState()
                            comboAdapter!!.notifyDataSetChanged()
                            binding.combosList.layoutManager!!.onRestoreInstanceState(state)
                        } catch (e: Exception) {
                            comboAdapter!!.notifyDataSetChanged()
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A combo item with an empty combo list shows neither list.
                binding.yourWayList.visibility = View.GONE
                binding.combosList.visibility = View.GONE
            }
        }
    }
}
