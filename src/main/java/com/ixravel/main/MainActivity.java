package com.ixravel.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.ActivityMainBinding;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.EnvSwitchTouchListener;
import app.ui.listeners.LanguageSelectListener;
import app.ui.listeners.MainView;
import app.ui.listeners.PlaceholderClickListener;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.country.DestinationChangeHandler;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.splash.SplashActivity;
import com.tazaj.tazaapp.R;

import navigation.MainNavigator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The main screen: a drawer host whose content is the nav_main graph, with the top toolbar, the
 * bottom cart bar, and the language switch and the entries of the other top-level screens in the
 * drawer. The destination listener
 * (DestinationChangeHandler kind 1) styles the toolbar and the drawer for each destination.
 */
public class MainActivity extends BaseActivity implements MainNavigator {

    public static final Companion COMPANION = new Companion();

    /** The running main screen, or null when none is alive. */
    public static MainActivity currentInstance;

    public ActivityMainBinding binding;
    public MainView mainPresenter;
    public NavController navController;

    /** Destination id of the screen currently shown in the graph. */
    public int selectedNavId = -1;
    public boolean isDrawerEnabled = true;
    public boolean orderTypeIsStart;
    public boolean forceLocation;
    public boolean orderTypeBackPressed;
    /** Time of the last back press, also the press start of the environment switch gesture. */
    public long lastBackPressTime;

    private int notificationCount;
    private ConnectivityManager.NetworkCallback networkCallback;
    private app.ui.util.NetworkConnectivityObserver networkObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        Bundle startArgs = new Bundle();
        int startDestination = R.id.nav_home;
        if (extras != null) {
            forceLocation = extras.getBoolean("forceLocation", false);
            if (extras.getBoolean("menu", false)) {
                startDestination = R.id.nav_menu;
                startArgs.putString("menu_category_id", extras.getString("menu_category_id", ""));
            } else if (extras.getBoolean("cart", false)) {
                startDestination = R.id.nav_cart;
            } else if (extras.containsKey("order_id")) {
                startDestination = R.id.nav_order;
                startArgs.putString("order_id", extras.getString("order_id", ""));
                // The order just placed or followed is the running order that quick order reopens.
                AppCache.getInstance().setLastOrderId(extras.getString("order_id"));
            }
        }

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_main);
        navGraph.setStartDestination(startDestination);
        navController.setGraph(navGraph, startArgs);
        navController.addOnDestinationChangedListener(new DestinationChangeHandler(this, 1));
        // After the handler has reset it: home, menu and cart offer the running order.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> setQuickOrderVisible(
                AppCache.getInstance().getProfile().getDefaultOrderId() != null && (destination.getId() == R.id.nav_home
                        || destination.getId() == R.id.nav_menu || destination.getId() == R.id.nav_cart)));

        mainPresenter = new app.ui.listeners.MainScreenPresenter(this);
        setupViews();
        setupTranslations();
        setupLanguageButtons();
        updateCartCount();
        observeNetworkConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentInstance = this;
        mainPresenter.start();
        mainPresenter.refreshMenu();
    }

    @Override
    protected void onDestroy() {
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkCallback = null;
        }
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    public void setupViews() {
        binding.mainToolbar.menu.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.mainToolbar.back.setOnClickListener(v -> onBackPressed());
        binding.mainToolbar.cart.setOnClickListener(v -> openCart());
        binding.cartBar.cartButton.setOnClickListener(v -> openCart());
        binding.mainToolbar.title.setOnTouchListener(new EnvSwitchTouchListener(this));
        binding.mainToolbar.notif.setOnClickListener(v -> openScreen(R.id.nav_notifications));
        binding.mainToolbar.quickOrder.setOnClickListener(v -> openRunningOrder());
        setupDrawer();
    }

    /**
     * The drawer: the language bar, an entry for each screen that only the drawer opens (loyalty
     * for a signed-in customer) and one for each content page of the application's config.
     */
    private void setupDrawer() {
        findViewById(R.id.drawer_panel).setOnClickListener(PlaceholderClickListener.mainActivityNoop);
        drawerEntry(R.id.drawer_loyalty, "loyalty", "Loyalty", v -> startActivity(new Intent(this, LoyaltyActivity.class)));
        drawerEntry(R.id.drawer_promotions, "promotions", "Promotions", v -> openScreen(R.id.nav_promotions));
        drawerEntry(R.id.drawer_digital_coupons, "digital_coupons", "Digital coupons", v -> openScreen(R.id.nav_digital_coupons));
        drawerEntry(R.id.drawer_subscriptions, "subscriptions", "Subscriptions", v -> openScreen(R.id.nav_subscriptions));
        drawerEntry(R.id.drawer_countries, "countries", "Countries", v -> openScreen(R.id.nav_fragment_countries));
        drawerEntry(R.id.drawer_concepts, "concepts", "Brands", v -> startActivity(new Intent(this, ConceptsActivity.class)));
        Application application = AppCache.getInstance().getApplication();
        LinearLayout pages = findViewById(R.id.drawer_pages);
        for (CmsPage page : application != null ? application.getAttributes().getPages() : new ArrayList<CmsPage>()) {
            String title = AppCache.getInstance().translateWithFallback(page.getId(), page.getAttributes().getTitle());
            TextView entry = new TextView(this, null, 0, R.style.MainDrawerEntry);
            entry.setText(title);
            entry.setOnClickListener(new ActionClickListener(this, title, page));
            pages.addView(entry);
        }
    }

    private void drawerEntry(int id, String key, String fallback, View.OnClickListener open) {
        TextView entry = findViewById(id);
        entry.setText(AppCache.getInstance().translateWithFallback(key, fallback));
        entry.setOnClickListener(v -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            open.onClick(v);
        });
    }

    /** Shows this destination of the graph, unless it is already shown. */
    private void openScreen(int destinationId) {
        if (selectedNavId != destinationId) {
            navController.navigate(destinationId);
        }
    }

    /** The fragment of the destination shown now, or null before the first one. */
    public Fragment shownFragment() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the running order from the home page, the menu or the cart. */
    private void openRunningOrder() {
        String orderId = AppCache.getInstance().getProfile().getDefaultOrderId();
        Fragment shown = shownFragment();
        if (orderId == null) {
            return;
        } else if (shown instanceof NewMenuHomePageFragment) {
            new OpenHomePageFragmentAction(orderId).invoke(shown);
        } else if (shown instanceof NewMenuFragment) {
            new OpenMenuFragmentAction(orderId).invoke(shown);
        } else if (shown instanceof CartFragment) {
            new OpenCartFragmentAction(orderId).invoke(shown);
        }
    }

    public void setupFonts() {
    }

    public void setupTranslations() {
        binding.cartBar.cartButton.setText(AppCache.getInstance().translateWithFallback("view_bag", "VIEW BAG"));
        binding.cartBar.advanceOrderButton.setText(AppCache.getInstance().translateWithFallback("schedule_order", "SCHEDULE"));
        binding.mainToolbar.quickOrder.setText(AppCache.getInstance().translateWithFallback("track_order", "Track order"));
        binding.languageBar.segments.english.setText("English");
        binding.languageBar.segments.arabic.setText("العربية");
        binding.languageBar.segments.french.setText("Français");
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        lastBackPressTime = System.currentTimeMillis();
        if (navController != null && navController.popBackStack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    /** Opens the cart from the toolbar or the cart bar, unless it is already shown. */
    private void openCart() {
        if (selectedNavId != R.id.nav_cart && navController.getGraph().findNode(R.id.nav_cart) != null) {
            Bundle args = new Bundle();
            args.putBoolean("isBranchPreselected", false);
            args.putBoolean("isFromPromotions", false);
            navController.navigate(R.id.nav_cart, args);
        }
    }

    /** Marks the active language in the drawer's language bar and listens for a new choice. */
    public void setupLanguageButtons() {
        SegmentedButtonGroup group = binding.languageBar.segments.getRoot();
        group.setOnPositionChangedListener(null);
        LocaleManager localeManager = LocaleManager.getInstance();
        int position = 0;
        if (localeManager.isArabic()) {
            position = 1;
        } else if (localeManager.isFrench()) {
            position = 2;
        }
        group.setPosition(position, false);
        group.setOnPositionChangedListener(new LanguageSelectListener(group, this));
    }

    /** Refreshes the drawer after the signed-in state may have changed. */
    public void updateSidebarState() {
        setupLanguageButtons();
        findViewById(R.id.drawer_loyalty).setVisibility(AuthManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        updateNotificationViews();
        updateCartCount();
    }

    /** Shows the toolbar's notification bell, with its count, for a signed-in user. */
    public void updateNotificationViews() {
        boolean enabled = AuthManager.getInstance().isLoggedIn()
                && AppCache.getInstance().getConcept().isNotificationCenterEnabled()
                && (selectedNavId == R.id.nav_home || selectedNavId == R.id.nav_menu || selectedNavId == R.id.nav_subscriptions);
        binding.mainToolbar.notif.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.mainToolbar.notifIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled && notificationCount > 0) {
            binding.mainToolbar.notifCount.setText(String.valueOf(notificationCount));
            binding.mainToolbar.notifCount.setVisibility(View.VISIBLE);
        } else {
            binding.mainToolbar.notifCount.setVisibility(View.GONE);
        }
    }

    /** Stores the unread notification count and shows it on the bell. */
    public void updateNotificationBadge(int count) {
        notificationCount = count;
        updateNotificationViews();
    }

    /** Shows the cached cart item count. */
    public void updateCartCount() {
        updateCartCount(AppCache.getInstance().getCartItemCount());
    }

    /**
     * Zero hides the toolbar badge and the cart bar; any other count is shown on both.
     */
    public void updateCartCount(int count) {
        if (binding == null) {
            return;
        }
        if (count <= 0) {
            binding.mainToolbar.cartQuantity.setVisibility(View.GONE);
            binding.cartBar.getRoot().setVisibility(View.GONE);
        } else {
            String text = String.valueOf(count);
            binding.mainToolbar.cartQuantity.setText(text);
            binding.mainToolbar.cartQuantity.setVisibility(View.VISIBLE);
            binding.cartBar.cartCount.setText(text);
        }
    }

    /** Shows or hides the bottom cart bar; it only shows while the cart holds items. */
    public void setCartVisible(boolean visible) {
        boolean show = visible && AppCache.getInstance().getCartItemCount() > 0;
        binding.cartBar.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        binding.cartBar.cartView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean visible) {
        binding.mainToolbar.title.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setQuickOrderVisible(boolean visible) {
        binding.mainToolbar.quickOrder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the toolbar title and shows it. */
    public void setMenuLabel(String label) {
        binding.mainToolbar.title.setText(label);
        binding.mainToolbar.title.setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(String title) {
        setMenuLabel(title);
    }

    public void setCloseButton(View.OnClickListener listener) {
        binding.mainToolbar.close.setOnClickListener(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        binding.mainToolbar.back.setOnClickListener(listener);
    }

    public void hideLoading() {
        dismissDialogs();
    }

    public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
        logEventAttributesMetric(eventName, attributes, metricName, metricValue);
    }

    /**
     * Watches the default network once per screen and tells the user when the connection is lost
     * or comes back.
     */
    public void observeNetworkConnection() {
        if (networkObserver == null) {
            networkObserver = app.ui.util.NetworkConnectivityObserver.observe(this);
        }
    }

    /**
     * Called when an item was added from a list: the cart icon pulses and the count refreshes.
     */
    @Override
    public void flyToCart(ImageView imageView, String imageUrl) {
        updateCartCount();
        View target = binding.mainToolbar.cart.getVisibility() == View.VISIBLE
                ? binding.mainToolbar.cart
                : binding.cartBar.getRoot();
        target.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L)
                .withEndAction(() -> target.animate().scaleX(1f).scaleY(1f).setDuration(150L).start())
                .start();
    }

    /** Starts the app again from the splash screen, dropping every open screen. */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Signs the user out, empties the cart and starts the app again. */
    public static void logoutAndRestart(Activity activity) {
        AuthManager authManager = AuthManager.getInstance();
        authManager.setToken(null);
        authManager.setCustomer(null);
        authManager.setLoyalty(null);
        AppCache.getInstance().clearCart();
        restart(activity);
    }

    /** Static entry points of MainActivity, for callers that go through the companion. */
    public static final class Companion {
        public void restart(Activity activity) {
            MainActivity.restart(activity);
        }

        public void logoutAndRestart(Activity activity) {
            MainActivity.logoutAndRestart(activity);
        }

        public MainActivity getCurrentInstance() {
            return currentInstance;
        }
    }
}
