/*
 * Shows the customer's favorites in a swipe-menu list with a search field, acting as the
 * FavoritesView side of a presenter pair. onCreate wraps the fragment in a FavoritesPresenterImpl,
 * onCreateView checks every required child view before building the binding, and onViewCreated
 * starts the presenter and requests favorites while two loading views are visible. The presenter
 * answers through displayFavorites, setFavorites, the dialog and message methods and
 * navigateToMenuItem, while setupViews wires the list adapter and search field. Adding to the cart
 * gives cart-count, vibration and toast feedback through the companion helper.
 */
package com.ixravel.favorites

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixravel.favorites.CardListItemBinding
import butterknife.OnClick
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.tazaj.tazaapp.R
import com.tubb.smrv.SwipeMenuRecyclerView
import app.core.AppCache
import app.core.AuthManager
import app.jobs.DispatchRunnable
import app.util.ActivityRunner
import favorites.FavoritesAdapter
import favorites.FavoritesPresenter
import favorites.FavoritesPresenterImpl
import favorites.FavoritesView
import listeners.EditorActionListener
import deeplink.DeepLinkState
import app.ui.BaseFragment
import utils.JsonHelper
import java.util.ArrayList
import java.util.HashMap

class FavoritesFragment : BaseFragment(), FavoritesView {

    /**
     * Set in onCreate or replaced through setPresenter; every other method assumes it is already
     * initialised.
     */
    lateinit var favoritesPresenter: FavoritesPresenter
    /**
     * Created in setupViews; displayFavorites and setFavorites force-unwrap it, so they must not
     * run before setupViews has.
     */
    var adapter: FavoritesAdapter? = null
    /**
     * Assigned in onCreateView only when all required child views are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardListItemBinding

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Refreshes the host's cart count, vibrates and shows a toast. Each safe cast yields null
         * when the host is not that activity type, and that result is passed to
         * ActivityRunner.runIfNotNull with the matching close action, which reads the count from
         * AppCache.
         */
        fun showAddedToCartFeedback(fragment: FavoritesFragment, baseActivity: BaseActivity) {
            fragment.activity?.let {
                ActivityRunner.runIfNotNull(it as? MainActivity, MainActivityCloseAction())
            }
            fragment.activity?.let {
                ActivityRunner.runIfNotNull(it as? NavigationActivity, NavigationActivityCloseAction())
            }

            val vibrator = baseActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and later the device vibrates once for 500 ms at default amplitude; older
            // versions use the legacy call with 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }

            // The text is AppCache's translation of the favorite_added_to_cart key.
            Toast.makeText(baseActivity,
                    AppCache.getInstance().translate("favorite_added_to_cart"),
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its view here, so it exists before onCreateView and
        // onViewCreated use it.
        favoritesPresenter = FavoritesPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorites, group, false)
        // Every child view is required; the first one missing is reported by its resource name
        var missingId = R.id.blocker
        val blocker = ViewBindings.findChildViewById<View>(view, R.id.blocker)
        if (blocker != null) {
            missingId = R.id.dummy_image
            val dummyImage = ViewBindings.findChildViewById<ImageView>(view, R.id.dummy_image)
            if (dummyImage != null) {
                // The inflated root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as ConstraintLayout
                missingId = R.id.new_menu_item_search_shimmer
                val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.new_menu_item_search_shimmer)
                if (shimmer != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<SwipeMenuRecyclerView>(view, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.search
                        val search = ViewBindings.findChildViewById<EditText>(view, R.id.search)
                        if (search != null) {
                            missingId = R.id.search_container
                            val searchContainer = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.search_container)
                            if (searchContainer != null) {
                                missingId = R.id.search_empty_layout
                                val searchEmptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_empty_layout)
                                if (searchEmptyLayout != null) {
                                    missingId = R.id.search_empty_text
                                    val searchEmptyText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.search_empty_text)
                                    if (searchEmptyText != null) {
                                        missingId = R.id.search_empty_text_desc
                                        val searchEmptyTextDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.search_empty_text_desc)
                                        if (searchEmptyTextDesc != null) {
                                            missingId = R.id.search_icon
                                            // search_icon must exist but is not passed to the
                                            // binding, while root is passed twice.
                                            if (ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.search_icon) != null) {
                                                binding = CardListItemBinding(root, blocker, dummyImage, root, shimmer,
                                                        recyclerView, search, searchContainer, searchEmptyLayout,
                                                        searchEmptyText, searchEmptyTextDesc)
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName gives the full
        // package:type/name form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is started before the first load request; binding already exists because
        // onCreateView returned.
        favoritesPresenter.start()

        // The view event carries the customer id under "User ID", with an empty label and a value
        // of zero.
        val map = HashMap<String, String>()
        map["User ID"] = AuthManager.getInstance().customer.id
        logEvent("MyFavoritesView", map, "", 0.0)

        // Both views stay visible as the loading state until displayFavorites hides them.
        binding.placeholderView.visibility = View.VISIBLE
        binding.shimmerView.visibility = View.VISIBLE
        favoritesPresenter.loadFavorites(1)
    }

    override fun setupViews() {
        // A null activity or one of another type matches neither check, so no listener is
        // attached; MainActivity gets its close button set and NavigationActivity its toolbar back
        // button, both popping the back stack.
        activity.run {
            if (this is MainActivity) setCloseButton(BackNavigationClickListener(this@FavoritesFragment))
        }

        activity.run {
            if (this is NavigationActivity) this.binding.toolbar.backButton.setOnClickListener(
                    BackNavigationButtonListener(this@FavoritesFragment))
        }

        // The adapter receives the presenter itself, and badgeView gets a vertical
        // LinearLayoutManager to lay it out.
        adapter = FavoritesAdapter(favoritesPresenter)
        binding.badgeView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        binding.priceView.also {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Clearing the field ends the search: the loaded flag is reset and the presenter's
                // full favorites are redisplayed. Any other text, including whitespace, is sent to
                // presenter.search on every edit.
                override fun afterTextChanged(s: Editable) {
                    when (s.toString().isEmpty()) {
                        true -> {
                            favoritesPresenter.setLoaded(false)
                            displayFavorites(favoritesPresenter.getFavorites())
                        }
                        false -> favoritesPresenter.search(s.toString())
                    }
                }
            })

            // Editor actions on the field go to EditorActionListener, built with this fragment and
            // the value 1.
            it.setOnEditorActionListener(EditorActionListener(this, 1))
        }
    }

    override fun setupFonts() {

    }

    /**
     * footerLayout gets the no-match message and progressBar the no-favorites message; the hint
     * and footer fall back to fixed English strings when translateWithFallback finds no
     * translation.
     */
    override fun setupTranslations() {
        binding.let { layout ->
            layout.progressBar.text = AppCache.getInstance().translate("no_favorites_available")
            layout.priceView.setHint(AppCache.getInstance().translateWithFallback("search_through_your_favorites",
                    "Search through your favorites"))
            layout.footerLayout.text = AppCache.getInstance().translateWithFallback("no_item_found_description",
                    "Sorry, we were unable to find something that matches your search.")
        }
    }

    override fun setPresenter(presenter: FavoritesPresenter) {
        this.favoritesPresenter = presenter
    }

    /**
     * Hides the loading views and footerLayout, refreshes the adapter, then shows badgeView for a
     * non-empty list or bottomLayout for an empty one; only the list's size is read here.
     */
    override fun displayFavorites(favorites: ArrayList<Favorite>) {
        activity?.run {
            (this as BaseActivity).dismissDialogs()
        }

        // The loaded flag is cleared on every display, the same state the empty-search branch
        // sets.
        favoritesPresenter.setLoaded(false)
        binding.shimmerView.visibility = View.GONE
        binding.placeholderView.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE

        adapter!!.notifyDataSetChanged()
        if (favorites.size > 0) {
            binding.bottomLayout.visibility = View.GONE
            binding.badgeView.visibility = View.VISIBLE
        } else {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.badgeView.visibility = View.GONE
        }
    }

    /**
     * Unlike displayFavorites, an empty list here also shows footerLayout with its no-match text
     * and leaves the adapter unrefreshed; a non-empty list sets the loaded flag to true before
     * refreshing.
     */
    override fun setFavorites(favorites: ArrayList<Favorite>) {
        when (favorites.size) {
            0 -> {
                binding.footerLayout.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.VISIBLE
                binding.badgeView.visibility = View.GONE
            }
            else -> {
                favoritesPresenter.setLoaded(true)
                adapter!!.notifyDataSetChanged()
                binding.bottomLayout.visibility = View.GONE
                binding.badgeView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each activity cast in this class assumes a BaseActivity host: another type throws
     * ClassCastException, and a null activity skips the block.
     */
    override fun showLoadingDialog() {
        activity?.run {
            (this as BaseActivity).showLoadingDialog()
        }
    }

    override fun showError(error: String) {
        activity?.run {
            val baseActivity = this as BaseActivity
            // Posting to the UI thread lets the presenter report errors from any thread; dialogs
            // are dismissed before the toast appears.
            baseActivity.runOnUiThread {
                baseActivity.dismissDialogs()
                Toast.makeText(baseActivity, error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showMessage(message: String) {
        // Display is delegated to a DispatchRunnable run on the UI thread, given the activity
        // twice, this fragment, the message and 1.
        activity?.run {
            (this as BaseActivity).runOnUiThread(DispatchRunnable(this, this@FavoritesFragment,
                    this, message,
                    1))
        }
    }

    override fun logEvent(name: String?, params: HashMap<String, String>?, label: String?, value: Double) {
        activity?.run {
            (this as BaseActivity).logEventAttributesMetric(name, params, label, value)
        }
    }

    override fun logAddToCartEvent() {
        activity?.run {
            // An event is logged only when DeepLinkState holds an add-to-cart bundle, which is
            // sent as the event parameters.
            DeepLinkState.addToCartBundle?.let { FirebaseAnalytics.getInstance(this).logEvent("add_to_cart_event", it) }
        }
    }

    override fun getTranslation(key: String): String? {
        // Stays null when the fragment has no activity; otherwise it is JsonHelper's value for the
        // key.
        var translation: String? = null
        activity?.run {
            translation = JsonHelper.getValue(this, key)
        }
        return translation
    }

    override fun navigateToMenuItem(categoryId: String, menuItemId: String) {
        activity?.run {
            (this as BaseActivity).dismissDialogs()
        }

        val navController = NavHostFragment.findNavController(this)
        val current = navController.currentDestination
        // Navigation proceeds only when the current destination declares
        // action_favorites_to_menu_item; otherwise the call returns silently.
        val currentGraph = current?.getAction(R.id.action_favorites_to_menu_item) ?: return

        // Navigates only when the action's destination is known to the graph
        val targetId = currentGraph.destinationId
        // The action's target is searched for in the current destination itself when it is a
        // graph, else in its parent graph.
        val graph: NavGraph? = when (current) {
            is NavGraph -> current
            else -> current.parent
        }
        // A destination id of 0 means the action has no target; each of these cases returns
        // without navigating.
        if (targetId == 0 || graph == null || graph.findNode(targetId) == null) {
            return
        }

        // The menu item screen receives the category and item ids plus fixed values for the
        // position, promo and edit arguments.
        val bundle = Bundle().apply {
            putString("menu_category_id", categoryId)
            putString("menu_item_id", menuItemId)
            putInt("cart_menu_item_position", -1)
            putInt("is_promo", -1)
            putBoolean("is_edit", false)
        }

        navController.navigate(R.id.action_favorites_to_menu_item,
                bundle, null
        )
    }

    @OnClick
    fun blocker() {

    }

    /**
     * Dialogs are dismissed first, then the shared feedback helper runs on the UI thread with this
     * fragment and its host.
     */
    override fun onAddToCartClicked(menuItem: MenuItem, view: ImageView) {
        activity?.run {
            val baseActivity = this as BaseActivity
            baseActivity.dismissDialogs()
            baseActivity.runOnUiThread { showAddedToCartFeedback(this@FavoritesFragment, baseActivity) }
        }
    }

    override fun setCartExpiry() {
    }
}
