/*
 * Shows a two-column grid of menu items passed in as a JSON navigation argument, and serves as the
 * MenuView that a MenuPresenterImpl calls back into. onCreate parses the argument and creates the
 * presenter. onCreateView builds the binding around the itemsList RecyclerView, and onViewCreated
 * then starts the presenter. setupViews reads menuItems, menuPresenter and binding, so it needs
 * all three of those steps to have run first. Selecting an item queues an AddToCartAction on the
 * shared TaskExecutor, and the add-to-cart feedback path vibrates, dismisses the host's dialogs,
 * shows a toast and refreshes the cart count on MainActivity.
 */
package com.ixravel.newmenu.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.tazaj.tazaapp.R

import app.ui.BaseFragment
import app.menu.MenuPresenter
import app.menu.MenuPresenterImpl
import app.menu.MenuView
import app.menu2.PopularNowFragmentArgs
import app.binding.RecyclerBinding
import app.core.AppCache
import analytics.AnalyticsHost
import prefs.PreferenceHelper as JsonHelper
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import cart.AddToCartAction
import tasks.TaskExecutor

class PopularNowFragment : BaseFragment(), MenuView {

    /**
     * Builds the navigation arguments from the fragment's Bundle the first time value is read;
     * reading it when no arguments were set throws IllegalStateException.
     */
    val viewModel = NavArgsLazy(PopularNowFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    var menuAdapter: PopularMenuItemAdapter? = null
    /**
     * Filled from the menuItems argument in onCreate and handed to the adapter in setupViews.
     */
    var menuItems: ArrayList<MenuItem>? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerBinding
    /**
     * Created in onCreate with this fragment as its view, so it already exists when onViewCreated
     * calls start.
     */
    lateinit var menuPresenter: MenuPresenterImpl


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse passed items
        val listType = object : TypeToken<ArrayList<MenuItem>>() {
        }.type
        // The anonymous TypeToken subclass keeps the generic ArrayList<MenuItem> type at runtime,
        // so Gson builds MenuItem elements instead of untyped maps.
        menuItems = Gson().fromJson(viewModel.value.menuItems, listType);
        this.menuPresenter = MenuPresenterImpl(this);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view= inflater.inflate(R.layout.fragment_popular_now, container, false)
        // Searches the inflated children for itemsList; if the ID is absent, this fails at once
        // with a NullPointerException naming the resource.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.itemsList) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.itemsList)
            )
        // The layout root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        val layout = view as ConstraintLayout
        this.binding = RecyclerBinding(layout, recyclerView, layout, 0);
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView, so the binding is in place for whatever the presenter
        // triggers.
        menuPresenter.start();
    }

    override fun setPresenter(presenter: MenuPresenter) {
    }

    override fun onPairResult(categoryId: String, menuItemId: String) {
        // Hands the work to the UI thread; if the fragment has no activity, the result is dropped
        // silently.
        activity?.runOnUiThread { showDialogMessage(categoryId, menuItemId) }
    }

    override fun onItemFavorited(menuItem: MenuItem) {

    }

    override fun logEvent(
        customEvent: String?,
        customBag: HashMap<String, String>?,
        eventCategory: String?,
        eventValue: Double
    ) {

    }

    override fun onSearchResult(success: Boolean, message: String) {

    }

    override fun onItemPriced(
        menuItem: MenuItem?,
        category: MenuCategory?,
        price: Double,
        quantity: Int
    ) {
        // The !! throws NullPointerException when the presenter passes a null item, while category
        // may stay null.
        AnalyticsHost.events.logAddToWishlist(context, menuItem!!, category, price, quantity)
    }

    override fun onRefresh() {

    }

    override fun onEmpty() {

    }

    override fun showWarning(message: String) {

    }

    override fun onTotalChanged(price: Double) {

    }

    override fun onItemDetailOpened(menuItem: MenuItem) {
        try {
            activity?.let {
                (it as MainActivity).runOnUiThread {
                    // The system vibrator is fetched from the host activity inside the UI-thread
                    // block.
                    val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and later this uses a one-shot effect at default amplitude;
                        // older releases fall back to the deprecated duration overload below.
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                500,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        vibrator.vibrate(100)
                    }

                    // Closes the host's open dialogs before the toast appears, then the cart badge
                    // is refreshed from the host.
                    it.dismissDialogs()
                    Toast.makeText(
                        it, AppCache.getInstance()
                            .translateWithFallback("item_added_to_cart", "Item added to cart"), Toast.LENGTH_SHORT
                    ).show()
                    it.updateCartCount()
                }
            }
        } catch (e: Exception) {
            // Any failure here, including the cast to MainActivity, is only logged.
            e.printStackTrace()
        }
    }


    override fun setupTranslations() {
    }

    override fun setupFonts() {

    }

    override fun onModifiersLoaded(success: Boolean, modifiers: MutableList<Any?>?) {
    }

    override fun onComponentsLoaded(
        selectedModifiers: Int,
        componentModifierItems: List<ComponentModifierItem>,
        componentCount: Int
    ) {
    }


    override fun onCartCleared() {

    }

    override fun onItemsLoaded(menuItems: ArrayList<MenuItem>) {

    }

    override fun onMenuLoaded() {

    }

    override fun onStoreLoaded(store: Store) {

    }

    override fun onNoItems() {

    }

    override fun onImageLoaded(menuItem: MenuItem, view: ImageView) {
        // Sends image-loaded events through the same vibrate, toast and cart-count feedback as
        // onItemDetailOpened.
        onItemDetailOpened(menuItem);
    }

    override fun onItemMoved(category: MenuCategory?, menuItem: MenuItem?) {
        // Forwards only when both the category and the item are non-null, and does so on the UI
        // thread.
        if (category != null && menuItem != null) {
            activity?.runOnUiThread {
                onItemAdded(category, menuItem)
            }
        }
    }

    override fun onModifiersChanged(
        position: Int,
        componentModifierItems: List<ComponentModifierItem>,
        componentId: Int,
        offset: Int
    ) {

    }

    override fun onCheckChanged(isChecked: Boolean, position: Int) {

    }

    override fun onFavoritesLoaded(success: Boolean, favorites: ArrayList<Favorite>) {

    }

    override fun onCategorySelected(menuCategory: MenuCategory) {
    }

    override fun onCategoryChanged(position: Int, menuCategory: MenuCategory) {
    }

    override fun onItemAdded(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    override fun onItemRemoved(menuItem: MenuItem) {

    }


    override fun onItemSelected(menuItem: MenuItem) {
        val context = requireContext()
        context?.let {
            val taskExecutor = TaskExecutor.getInstance()
            // The add-to-cart work runs on the TaskExecutor's executor rather than the caller's
            // thread; the action receives the executor itself, the item and the context.
            taskExecutor.executor().execute(AddToCartAction(taskExecutor, menuItem, it))
        }
    }

    override fun onCampaignsLoaded(latestOffers: List<Campaign>) {
    }

    override fun onCampaignSelected(digitalCoupon: Campaign) {
    }

    override fun onLoadFinished() {
        TODO("Not yet implemented")
    }

    override fun onLoadFailed(error: String) {
    }

    override fun onInfo(str: String?) {
    }

    override fun onSearchedItemsLoaded(searchedMenuItems: ArrayList<MenuItem>) {
    }

    override fun onPopularItemsLoaded(menuCategories: ArrayList<MenuItem>) {
    }

    override fun onAddressChanged(address: String) {
    }

    override fun translate(key: String): String? {
        activity?.let {
            // Returns the stored string for key while attached to an activity, and null otherwise.
            return JsonHelper.getString(it, key)
        }

        return null
    }

    override fun showDialogMessage(key: String, value: String) {
        // Saves value under key in preferences instead of showing a dialog; requireContext throws
        // if the fragment is detached.
        JsonHelper.putString(requireContext(), key, value)
    }

    override fun setupViews() {
        try {
            val activity = activity as MainActivity?;
            activity?.let {
                // A new adapter is built on each call from the current menuItems and given the
                // presenter.
                menuAdapter =
                    PopularMenuItemAdapter(activity, menuItems, menuPresenter)
                // Lays the items out two per row.
                val layoutManager = GridLayoutManager(activity, 2)

                binding.apply {
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = menuAdapter
                    // Redraws every row; any exception in this block, such as binding not being
                    // set yet, is caught and logged below.
                    menuAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPageChanged(pageNumber: Int) {
        
    }

    override fun setCartExpiry() {
        try {
            val activity = activity
            // Passes the call to the host; a host that is not a MainActivity throws
            // ClassCastException, which is caught and logged.
            if (activity != null) {
                (activity as MainActivity?)?.setCartExpiry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val ZERO = 0;

        /** Once the home host is ready, its cart count shows the cart's items. */
        @JvmStatic
        fun onActivityReady(activity: MainActivity) {
            // The count comes from the AppCache singleton rather than from this fragment's menu
            // items.
            activity.updateCartCount(AppCache.getInstance().cartItemCount)
        }
    }
}
