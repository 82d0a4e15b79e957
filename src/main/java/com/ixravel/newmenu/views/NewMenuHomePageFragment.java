/*
 * Builds the home screen and wires its taps. It fills a vertical list of menu categories, which
 * the menu presenter loads and reports back through onMenuLoaded or onLoadFailed, and four
 * horizontal rows whose adapters read the presenter's lists. onViewCreated creates the presenter
 * and the row adapters. onResume then starts the menu load, loadRows refills the favourites and
 * coupons lists, and each backend callback notifies its adapter. Account and order history pass
 * through openSignedIn, which sends a signed-out user to sign-in first. Category and item taps
 * navigate to the menu screens with the ids as arguments.
 */
package com.ixravel.newmenu.views;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentHomeBinding;
import app.core.AppCache;
import app.core.AuthManager;
import app.listeners2.SwitchingAnimatorListener;
import app.menu.MenuPresenterImpl;
import app.menu2.ActionHomeToDigitalCoupon;
import app.menu2.ActionHomeToOrderType;
import app.menu2.HomeMenuClickListener;
import app.network.ResponseCallback;
import app.ui.BaseFragment;
import app.util.ActivityRunner;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.promotions.data.CampaignRepository;
import com.ixravel.promotions.views.CampaignListAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import core.NavigationHelper;
import favorites.FavoritesRepository;
import json.GsonProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import menu.CouponAdapter;
import menu.FavoriteAdapter;
import menu.PopularMenuAdapter;
import menu.RecentMenuAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page (nav_home): the account and order-history entries, the order-type card, the
 * concept's menu categories (loaded by the menu presenter), the rows of best sellers, recent items,
 * favourites and digital coupons, and the coupon card. A category opens the menu at that category.
 */
public class NewMenuHomePageFragment extends BaseFragment
        implements MenuPresenterImpl.MenuLoadListener, NewHomeMenuAdapter.Listener, CampaignListAdapter.Listener {

    public static final int HOME_FLAG = 0;
    public static final int INIT_MARKER = 0;
    public static final int homePageDefault = 0;
    public static final int stableFlag = 0;

    /**
     * Set in onCreateView and read by every later view method; it is not cleared in onDestroyView,
     * so the callback guards below do not depend on it becoming null.
     */
    public FragmentHomeBinding binding;
    public MenuPresenterImpl menuPresenter;
    /**
     * Null until the first successful menu load and again after onDestroyView, so the next load
     * builds an adapter for the new list.
     */
    public NewHomeMenuAdapter homeMenuAdapter;
    /**
     * Kept so the asynchronous row callbacks in loadRows can notify the adapter that showRow
     * attached.
     */
    public RecyclerView.Adapter<?> favoritesAdapter;
    public RecyclerView.Adapter<?> bestSellersAdapter;
    public RecyclerView.Adapter<?> recentOrdersAdapter;
    public RecyclerView.Adapter<?> couponsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The labels use the cache's translations and fall back to the English text given as the
        // second argument when a translation is missing.
        AppCache cache = AppCache.getInstance();
        // A LinearLayoutManager with only a context is vertical, so categories stack down the page
        // while the other rows scroll sideways.
        binding.reviewList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.menuTitle.setText(cache.translateWithFallback("menu", "Menu"));
        binding.couponLabel.setText(cache.translateWithFallback("have_a_coupon", "Have a coupon?"));
        binding.homeAccount.setText(cache.translateWithFallback("account", "Account"));
        binding.homeOrders.setText(cache.translateWithFallback("orders", "Orders"));
        binding.homePopular.setText(cache.translateWithFallback("popular_now", "Popular now"));
        binding.homeFavorites.setText(cache.translateWithFallback("favorites", "Favourites"));
        binding.menuTitle.setOnClickListener(new HomeMenuClickListener(this, 0));
        binding.homePopular.setOnClickListener(new HomeMenuClickListener(this, 1));
        binding.couponLabel.setOnClickListener(new HomeMenuClickListener(this, 2));
        binding.homeFavorites.setOnClickListener(new HomeMenuClickListener(this, 3));
        binding.homeAccount.setOnClickListener(v -> openSignedIn("account", new HomePageAccountNavigation(this)));
        binding.homeOrders.setOnClickListener(v -> openSignedIn("history", new HomePageOrdersNavigation(this)));
        binding.homeOrderType.setOnClickListener(v -> openOrderType());
        // The spinner stays up until onMenuLoaded or onLoadFailed hides it.
        binding.loading.setVisibility(View.VISIBLE);

        // Created before the rows because each row adapter is given the presenter and shows the
        // presenter's own lists.
        menuPresenter = new MenuPresenterImpl(this);
        recentOrdersAdapter = showRow(binding.homeRecent, new RecentMenuAdapter(requireContext(), menuPresenter));
        bestSellersAdapter = showRow(binding.homeBestSellers, new PopularMenuAdapter(requireContext(), menuPresenter));
        favoritesAdapter = showRow(binding.homeFavoritesList, new FavoriteAdapter(requireContext(), menuPresenter));
        couponsAdapter = showRow(binding.homeCoupons, new CouponAdapter(requireContext(), menuPresenter));
        refreshCartSummary();
    }

    /**
     * Loads the menu, unless the user came back from the order-type screen with back and the menu
     * is shown already; then the rows that come from the backend. A start that forces a location
     * (first start, new country) opens the order type once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity main = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        // Starts as false and is handed to the runner, which may set it; whatever value it holds
        // afterwards decides the first loadMenu argument.
        Ref.BooleanRef orderTypeBackPressed = new Ref.BooleanRef();
        ActivityRunner.withActivity(main, new HomePageMainActivityFlagSaverAlt(orderTypeBackPressed));
        menuPresenter.loadMenu(orderTypeBackPressed.element, false, false, true, true);
        loadRows();
        // The card shows the chosen store's name, or the translated "Select order type" prompt
        // when no store is set yet.
        Store store = AppCache.getInstance().getOrderStore();
        binding.homeOrderType.setText(store != null ? store.getAttributes().getName()
                : AppCache.getInstance().translateWithFallback("select_order_type", "Select order type"));
        // The MainActivityFlagClear runner is applied to the activity before the order-type screen
        // opens.
        if (main != null && main.forceLocation) {
            ActivityRunner.withActivity(main, new MainActivityFlagClear());
            openOrderType();
        }
    }

    /**
     * Gives the row a horizontal list and returns the adapter, so the caller can keep it and
     * notify it when the data arrives.
     */
    private static RecyclerView.Adapter<?> showRow(RecyclerView row, RecyclerView.Adapter<?> adapter) {
        row.setLayoutManager(new LinearLayoutManager(row.getContext(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        return adapter;
    }

    /** Fills the favourites row (signed-in customers) and the digital coupons row from the backend. */
    private void loadRows() {
        // Clearing first removes the last resume's favourites at once, so a signed-out user, or a
        // failed request, leaves the row empty rather than stale.
        menuPresenter.favorites.clear();
        favoritesAdapter.notifyDataSetChanged();
        if (AuthManager.getInstance().isLoggedIn()) {
            // Only signed-in users request favourites; the load is called with 1 as its first
            // argument.
            FavoritesRepository.getInstance().load(1, new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    menuPresenter.favorites.clear();
                    try {
                        // The response is read as an object whose "data" array holds one favourite
                        // per entry; each entry is converted with Gson and added through the
                        // presenter.
                        JSONArray array = new JSONObject(data.toString()).optJSONArray("data");
                        // When "data" is missing, array is null and the loop runs zero times, so
                        // the row stays empty.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            menuPresenter.addFavorite(GsonProvider.getGson().fromJson(array.getJSONObject(i).toString(), Favorite.class));
                        }
                    } catch (JSONException e) {
                        // On a parse error the favourites added before the bad entry are kept, and
                        // the adapter is still notified below.
                        e.printStackTrace();
                    }
                    favoritesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Object error) {
                }
            });
        }
        CampaignRepository.getInstance().loadCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The old campaigns are replaced by the digital coupons that CampaignRepository
                // extracts from the response.
                menuPresenter.campaigns.clear();
                menuPresenter.campaigns.addAll(CampaignRepository.digitalCoupons(data));
                couponsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Object error) {
            }
        });
    }

    /**
     * Goes on to the screen that needs a signed-in customer: straight on when signed in, otherwise
     * through sign-in (nav_auth with the flag), whose result brings the user on.
     */
    private void openSignedIn(String flag, Function2<String, Bundle, Unit> next) {
        Bundle request = new Bundle();
        // The flag name becomes a boolean argument set to true, either for the next step or for
        // the sign-in screen.
        request.putBoolean(flag, true);
        if (AuthManager.getSession().isLoggedIn()) {
            // When signed in, next runs at once with an empty key and the request bundle.
            next.invoke("", request);
            return;
        }
        // Registered before navigating, so that the result sign-in sends back reaches this
        // fragment. On that result the host activity is refreshed first, then next runs with the
        // result's key and bundle.
        FragmentKt.setFragmentResultListener(this, "", (key, result) -> {
            ActivityRunner.withActivity(getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null,
                    new HomePageMainActivityRefresh());
            return next.invoke(key, result);
        });
        NavHostFragment.findNavController(this).navigate(R.id.nav_auth, request);
    }

    /** The order-type card: pickup or delivery and the branch. */
    private void openOrderType() {
        NavigationHelper.INSTANCE.navigate(NavHostFragment.findNavController(this),
                new ActionHomeToOrderType(false, false, AppCache.getOrderStoreId()));
    }

    /** A digital coupon of the coupons row opens on its own screen. */
    @Override
    public void onCampaignClicked(Campaign campaign) {
        NavigationHelper.INSTANCE.navigate(NavHostFragment.findNavController(this),
                new ActionHomeToDigitalCoupon(GsonProvider.getGson().toJson(campaign)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list adapter belonged to the destroyed RecyclerView; dropping it makes onMenuLoaded
        // attach a new one to the next view.
        homeMenuAdapter = null;
    }

    /** Shows the categories the presenter now holds. */
    @Override
    public void onMenuLoaded() {
        // The presenter can report after the fragment is detached; isAdded guards that case, since
        // requireContext below would throw.
        if (binding == null || !isAdded()) {
            return;
        }
        // A load that returns no categories is shown as the "No items" empty state rather than as
        // an empty list.
        if (menuPresenter.menuCategories.isEmpty()) {
            onLoadFailed(AppCache.getInstance().translateWithFallback("no_items", "No items"));
            return;
        }
        hideTransientViews();
        binding.reviewList.setVisibility(View.VISIBLE);
        // The first load builds and attaches the adapter. Later loads in the same view swap in the
        // presenter's list and redraw the existing adapter.
        if (homeMenuAdapter == null) {
            homeMenuAdapter = new NewHomeMenuAdapter(requireContext(), menuPresenter.menuCategories, this);
            binding.reviewList.setAdapter(homeMenuAdapter);
        } else {
            homeMenuAdapter.categories = menuPresenter.menuCategories;
            homeMenuAdapter.notifyDataSetChanged();
        }
        // Runs MenuCategoriesUpdater with the same category list, this fragment and the host
        // activity, after the list is on screen.
        new app.menu2.MenuCategoriesUpdater(menuPresenter.menuCategories, this, (com.ixravel.base.BaseActivity) requireActivity()).run();
    }

    @Override
    public void onLoadFailed(String message) {
        if (binding == null) {
            return;
        }
        // Hides the spinner and shows the message in its place. The category list keeps whatever
        // visibility it had.
        binding.loading.setVisibility(View.GONE);
        binding.emptyText.setText(message);
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategorySelected(MenuCategory category) {
        selectMenuCategory(category.getId());
    }

    /** Hides the loading and empty states. */
    public void hideTransientViews() {
        binding.loading.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
    }

    /** Opens the menu at the category with this id, when the home page can reach the menu. */
    public void selectMenuCategory(String categoryId) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        // No current destination, or a destination without the home-to-menu action, means the menu
        // can't be reached from here, so the tap is ignored.
        if (destination == null) {
            return;
        }
        NavAction action = destination.getAction(R.id.action_home_to_menu);
        if (action == null) {
            return;
        }
        // The action's target is looked up in the destination itself when it is a graph, otherwise
        // in its parent graph.
        NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
        // Navigates only when the action has a non-zero target that the graph can find; in any
        // other case nothing happens.
        if (action.getDestinationId() != 0 && graph != null && graph.findNode(action.getDestinationId()) != null) {
            Bundle args = new Bundle();
            // A null id is sent as an empty string, because the argument is always present.
            args.putString("menu_category_id", categoryId == null ? "" : categoryId);
            navController.navigate(R.id.action_home_to_menu, args);
        }
    }

    /** Opens the item screen (nav_menu_item) for the menu item with this id. */
    public void onMenuItemClicked(String itemId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String categoryId = "";
        if (menuPresenter != null) {
            // Searches every category for the item and does not stop at the first match. If an
            // item is listed in categories A and B, B's id is sent; if no category has it, the id
            // stays empty.
            for (MenuCategory category : menuPresenter.menuCategories) {
                if (category.getMenuItems() == null) {
                    continue;
                }
                for (MenuItem item : category.getMenuItems()) {
                    if (item.getId() != null && item.getId().equals(itemId)) {
                        categoryId = category.getId();
                    }
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("menu_category_id", categoryId);
        args.putString("menu_item_id", itemId);
        args.putInt("cart_menu_item_position", -1);
        NavHostFragment.findNavController(this).navigate(R.id.nav_menu_item, args);
    }

    /** Shows the cart count of the cache on the host's toolbar and cart bar. */
    public void refreshCartSummary() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            main.updateCartCount();
            // The cart is shown only when the cache holds at least one item: a count of 0 hides it
            // and a count of 1 shows it.
            main.setCartVisible(AppCache.getInstance().getCartItemCount() > 0);
        }
    }

    /**
     * Animates the coupon card's width to width; at the end the coupon field takes the focus when
     * focus is true and gives it up otherwise.
     */
    public void animateWidthTo(int width, boolean focus) {
        // The animation starts from the card's current measured width, which is 0 before the first
        // layout.
        ValueAnimator animator = ValueAnimator.ofInt(binding.bottomCard.getMeasuredWidth(), width);
        animator.setDuration(300L);
        animator.addUpdateListener(new SwitchingAnimatorListener(this, 1));
        animator.addListener(new HomePageFocusOnAnimationEnd(focus, this));
        animator.start();
    }

    /** Fades the coupon label out while the coupon field is open, and back in after. */
    public void fadeView(boolean open) {
        binding.couponLabel.animate().alpha(open ? 0f : 1f).setDuration(300L).start();
    }
}
