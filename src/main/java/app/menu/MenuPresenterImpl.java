/*
 * Loads the menu through MenuFetchTask or MenuCacheLoader; parseMenu writes a downloaded document
 * into the database tables, then onMenuReady sorts categories and items and swaps them into the
 * in-memory lists on the main thread before calling the listener and onMenuShown. The same object
 * carries the item screen's state: the customised copy in menuItem, its quantity, sizes and
 * modifier choices. It prices that state through unitPrice and groupPrice and turns it into
 * AppCache cart lines in addToCart. Most screen callbacks go through menuView(), so a listener
 * that is not a MenuView hears only of finished and failed loads. Favourites flip locally in
 * AppCache when logged out, or through FavoritesRepository otherwise.
 */
package app.menu;

import analytics.AnalyticsTrackerKt;

import android.os.Handler;
import android.os.Looper;

import app.core.AppCache;
import app.core.ErrorHandler;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entity.AllergenEntity;
import com.ixravel.database.entity.CampaignEntity;
import com.ixravel.database.entity.FacilityEntity;
import com.ixravel.database.entity.IngredientEntity;
import com.ixravel.database.entity.MenuCategoryEntity;
import com.ixravel.database.entity.MenuEntity;
import com.ixravel.database.entity.MenuItemEntity;
import com.ixravel.database.entity.ModifierGroupEntity;
import com.ixravel.database.entity.ModifierItemEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import android.widget.ImageView;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.promotions.views.CampaignListAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.core.AuthManager;
import app.core.LocaleManager;
import app.network.ResponseCallback;
import favorites.FavoritesRepository;
import repository.ItemRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Menu presenter: fetches the application's menu document from the CDN (MenuFetchTask), stores it
 * in the Room tables and keeps the categories and items in memory for the screen.
 *
 * <p>The menu document is a JSON object: {@code id} (the menu id), {@code categories} (menu
 * categories, each with its menu items), and the arrays {@code modifier-groups},
 * {@code modifier-items}, {@code allergens}, {@code ingredients}, {@code campaigns} and
 * {@code facilities}, each element an object with an {@code id}.
 */
public class MenuPresenterImpl implements MenuPresenter {

    /** The screen callbacks the presenter reports a finished or failed load to. */
    public interface MenuLoadListener {
        /**
         * Called on the main thread, after both lists have been replaced with the new menu and
         * before onMenuShown runs.
         */
        void onMenuLoaded();

        /**
         * Reached through onMenuFailed, which moves to the main thread first when called from
         * another thread.
         */
        void onLoadFailed(String message);
    }

    /**
     * The listener given at construction; when it also implements MenuView it receives the screen
     * callbacks, and when it implements CampaignListAdapter.Listener coupon taps are handed to it.
     */
    public final MenuLoadListener view;

    /** Requests in a row that got no usable answer before the screen is told of the failure. */
    public static final int MAX_RETRIES = 3;

    /** Network attempts since the last answer; MenuFetchTask adds one per request. */
    public int retryCount;

    /**
     * Replaced only inside onMenuReady's main-thread runnable (updateCategoryAt aside), in display
     * order; the getters hand out this same list, so holders of it see later reloads.
     */
    public final ArrayList<MenuCategory> menuCategories = new ArrayList<>();
    /**
     * The items of every category flattened into one list; an item listed in two categories
     * appears twice, so searchMenuItems skips repeats by id.
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();

    /**
     * Carries onMenuReady and onMenuFailed work to the main thread when they are reached from
     * another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The category and the copy of the item being customised on the item screen. */
    public MenuCategory menuCategory;
    /**
     * loadMenuItem stores a deep copy here, but selectMenuItem, setMenuItem and updateMenuItem
     * store the given object itself, so later edits then reach the caller's instance.
     */
    public MenuItem menuItem;
    /**
     * Units of the shown item: loadMenuItem sets it to 1 or a cart line's quantity,
     * decreaseQuantity stops at 1, and calculatePrice and addToCart multiply unitPrice by it.
     */
    public int quantity = 1;
    public boolean isOffer;
    public int selectedComboIndex;
    /**
     * Index into menuCategories, written only by selectCategory after its bounds check; a reload
     * does not reset it, so getSelectedCategory returns null once the list is shorter.
     */
    public int selectedCategoryPosition;
    /**
     * The trimmed text of the last search; while it is empty searchMenuItems finds nothing.
     */
    public String searchQuery = "";
    /** Category to open once the menu is shown (from the navigation arguments or a deep link). */
    public String pendingCategoryId;
    /** Item id to open once the menu is loaded (fetchMenuItem before the menu was in memory). */
    public String pendingItemId;
    /**
     * Filled by searchMenuItems; the screen is given a separate copy of the matches.
     */
    public final ArrayList<MenuItem> searchResults = new ArrayList<>();
    public final ArrayList<MenuItem> popularItems = new ArrayList<>();
    /**
     * Its size is what getItemCount reports, and bindRecent reads its rows from it.
     */
    public final ArrayList<MenuItem> recentItems = new ArrayList<>();
    public final ArrayList<Favorite> favorites = new ArrayList<>();
    public final ArrayList<Campaign> campaigns = new ArrayList<>();
    /**
     * Set together by setFilters; couponsFilter is also written by setCouponsVisible and
     * hideCampaigns.
     */
    public boolean popularFilter;
    public boolean favoritesFilter;
    public boolean couponsFilter;
    public boolean recentFilter;
    public boolean availableFilter;

    /**
     * Only stores the listener; nothing loads until start, a load method or fetchMenuItem is
     * called.
     */
    public MenuPresenterImpl(MenuLoadListener view) {
        this.view = view;
    }

    /** The screen's callbacks, or null for a listener that only hears of loads. */
    public MenuView menuView() {
        return view instanceof MenuView ? (MenuView) view : null;
    }

    /**
     * A screen with callbacks sets up its views, fonts and texts; a plain load listener (the home
     * page) gets the menu loaded.
     */
    @Override
    public void start() {
        MenuView screen = menuView();
        if (screen != null) {
            screen.setupViews();
            screen.setupFonts();
            screen.setupTranslations();
            // With a MenuView listener start fetches nothing; the menu comes later through
            // loadMenu, refreshMenu or fetchMenuItem.
            return;
        }
        // Not forced, and with no key/value selection.
        fetchMenu(false, null, null);
    }

    /** Loads the menu again; force skips the stored copy when order-type menus are in use. */
    @Override
    public void refreshMenu(boolean force) {
        fetchMenu(force, null, null);
    }

    /**
     * Runs one fetch, or reports the failure once MAX_RETRIES requests went unanswered. key and
     * value name a selection the screen asked for and travel with the
     * request to whichever source answers.
     */
    public void fetchMenu(boolean forceRefresh, String key, String value) {
        // Once retryCount has reached MAX_RETRIES (3), no request is made: the counter goes back
        // to 0 so the next call fetches again, and the listener gets the translated failure.
        if (retryCount >= MAX_RETRIES) {
            retryCount = 0;
            onMenuFailed(AppCache.getInstance().translate("an_error_occurred"));
            return;
        }
        // run() is called directly, so the task starts on the caller's thread.
        new MenuFetchTask(this, forceRefresh, AppDatabase.getInstance(), key, value).run();
    }

    /** Reads the stored menu of the current application and shows it. */
    public void loadFromDatabase(AppDatabase database, String key, String value) {
        // Starts on the calling thread, like the network task.
        new MenuCacheLoader(this, database, key, value).run();
    }

    @Override
    public ArrayList<MenuCategory> getMenuCategories() {
        return menuCategories;
    }

    @Override
    public List<MenuCategory> getCategories() {
        // The same live list as getMenuCategories, typed as List.
        return menuCategories;
    }

    @Override
    public ArrayList<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public int getCategoryCount() {
        return menuCategories.size();
    }

    @Override
    public MenuCategory getCategoryAt(int index) {
        // Out-of-range indexes, including -1 from indexOfCategory, give null instead of throwing;
        // selectCategory, bindCategory and getSelectedCategory rely on that.
        return index >= 0 && index < menuCategories.size() ? menuCategories.get(index) : null;
    }

    /** The category with this id, or null. */
    public MenuCategory findCategoryById(String categoryId) {
        for (MenuCategory category : menuCategories) {
            // Categories without an id are skipped, and a null categoryId never matches.
            if (category.getId() != null && category.getId().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    /** The menu item with this id, or null. */
    @Override
    public MenuItem findItemById(String itemId) {
        // Scans the flattened list, so for an item listed in several categories the first copy in
        // display order is returned.
        for (MenuItem item : menuItems) {
            if (item.getId() != null && item.getId().equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Stores a menu document from the CDN in the tables (the caller has emptied them) and shows
     * it. Throws JSONException for a document without categories.
     */
    public void parseMenu(JSONObject json) throws JSONException {
        AppDatabase database = AppDatabase.getInstance();
        // Every row is stored under the current application's id, so AppCache must already hold an
        // application; that id is also the fallback menu id.
        String applicationId = AppCache.getInstance().getApplication().getId();
        Gson gson = new Gson();

        // Nothing is written before this succeeds, so a document without categories leaves the
        // tables as the caller left them.
        JSONArray categoriesJson = json.getJSONArray("categories");
        // Gson parses the same array into models; element i of categories matches element i of
        // categoriesJson, which the loop below relies on.
        ArrayList<MenuCategory> categories = gson.fromJson(categoriesJson.toString(), new MenuCategoryListType().getType());
        ArrayList<MenuCategoryEntity> categoryEntities = new ArrayList<>();
        ArrayList<MenuItemEntity> itemEntities = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            MenuCategory category = categories.get(i);
            // A category row keeps its raw JSON element, while each item row stores Gson's
            // re-serialisation of the parsed item, so fields MenuItem does not model survive only
            // in the category rows.
            categoryEntities.add(new MenuCategoryEntity(category.getId(), applicationId, categoriesJson.getJSONObject(i).toString()));
            if (category.getMenuItems() != null) {
                for (MenuItem item : category.getMenuItems()) {
                    itemEntities.add(new MenuItemEntity(item.getId(), applicationId, gson.toJson(item)));
                }
            }
        }
        // Categories and items are inserted first; a JSONException further down leaves these rows
        // written but the later tables, the menu id and the cache time untouched.
        database.categoryDao().insert(categoryEntities);
        database.itemDao().insert(itemEntities);

        ArrayList<ModifierGroupEntity> modifierGroups = new ArrayList<>();
        JSONArray array = json.optJSONArray("modifier-groups");
        // A missing array is skipped and an empty list is still inserted; in this and the
        // following loops each element must carry a string id, or getString throws and aborts the
        // rest of the parse.
        for (int i = 0; array != null && i < array.length(); i++) {
            modifierGroups.add(new ModifierGroupEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.modifierGroupDao().insert(modifierGroups);

        ArrayList<ModifierItemEntity> modifierItems = new ArrayList<>();
        array = json.optJSONArray("modifier-items");
        for (int i = 0; array != null && i < array.length(); i++) {
            modifierItems.add(new ModifierItemEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.modifierItemDao().insert(modifierItems);

        ArrayList<AllergenEntity> allergens = new ArrayList<>();
        array = json.optJSONArray("allergens");
        for (int i = 0; array != null && i < array.length(); i++) {
            allergens.add(new AllergenEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.allergenDao().insert(allergens);

        ArrayList<IngredientEntity> ingredients = new ArrayList<>();
        array = json.optJSONArray("ingredients");
        for (int i = 0; array != null && i < array.length(); i++) {
            ingredients.add(new IngredientEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.ingredientDao().insert(ingredients);

        ArrayList<CampaignEntity> campaigns = new ArrayList<>();
        array = json.optJSONArray("campaigns");
        for (int i = 0; array != null && i < array.length(); i++) {
            campaigns.add(new CampaignEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.campaignDao().insert(campaigns);

        ArrayList<FacilityEntity> facilities = new ArrayList<>();
        array = json.optJSONArray("facilities");
        for (int i = 0; array != null && i < array.length(); i++) {
            facilities.add(new FacilityEntity(array.getJSONObject(i).getString("id"), applicationId, array.getJSONObject(i).toString()));
        }
        database.facilityDao().insert(facilities);

        // Without an id in the document the application id doubles as the menu id.
        String menuId = json.optString("id", applicationId);
        ArrayList<MenuEntity> menus = new ArrayList<>();
        // The menu row's payload is a fresh object holding only the id, not the document.
        menus.add(new MenuEntity(menuId, applicationId, new JSONObject().put("id", menuId).toString()));
        database.menuDao().insert(menus);

        // AppCache's menu id and cache time change only after every table write succeeded; the
        // time is in epoch milliseconds.
        AppCache.getInstance().setMenuId(menuId);
        AppCache.getInstance().setMenuCachedTime(new Date().getTime());
        // The parsed categories are shown directly, without reading them back from the tables.
        onMenuReady(categories);
    }

    /**
     * Puts a loaded menu in memory, categories and their items each in display order, then tells
     * the screen on the main thread.
     */
    void onMenuReady(List<MenuCategory> categories) {
        // Sorting a copy leaves the caller's list in its own order.
        ArrayList<MenuCategory> sorted = new ArrayList<>(categories);
        Collections.sort(sorted, new MenuCategoryDisplayOrderComparator());
        ArrayList<MenuItem> items = new ArrayList<>();
        for (MenuCategory category : sorted) {
            if (category.getMenuItems() != null) {
                // Each category's items are added by reference, so menuItems holds the same
                // objects as the categories and a change to one shows in both.
                items.addAll(category.getMenuItems());
            }
        }
        // Collections.sort is stable, so items with equal display order keep the order of their
        // sorted categories.
        Collections.sort(items, new MenuItemDisplayOrderComparator());
        // Sorting happens on the calling thread; only the list swap and the callbacks run on the
        // main thread, so main-thread readers never see a half-filled list.
        Runnable publish = () -> {
            menuCategories.clear();
            menuCategories.addAll(sorted);
            menuItems.clear();
            menuItems.addAll(items);
            view.onMenuLoaded();
            onMenuShown();
        };
        // Runs at once on the main looper; from any other thread it is queued and the lists change
        // only when the main thread reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish.run();
        } else {
            mainHandler.post(publish);
        }
    }

    /** Reports a failed load to the screen on the main thread. */
    void onMenuFailed(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.onLoadFailed(message);
        } else {
            mainHandler.post(() -> view.onLoadFailed(message));
        }
    }
    /**
     * After a load: the screen's categories are shown, the pending category is selected, and an
     * item asked for before the menu was in memory is opened.
     */
    void onMenuShown() {
        MenuView screen = menuView();
        // A plain load listener gets nothing beyond onMenuLoaded, and the pending ids stay set for
        // a later screen.
        if (screen == null) {
            return;
        }
        // Passes true after each load; showCategories passes false for the same list.
        screen.showMenuCategories(true, menuCategories);
        // The id is cleared before scrolling so it is used once; an id not in the menu is dropped
        // without any callback.
        if (pendingCategoryId != null && !pendingCategoryId.isEmpty()) {
            String categoryId = pendingCategoryId;
            pendingCategoryId = null;
            scrollToMenuCategory(categoryId);
        }
        // Cleared before opening, since an item still missing from the menu goes on to the
        // backend; otherwise every later load would open it again.
        if (pendingItemId != null) {
            String itemId = pendingItemId;
            pendingItemId = null;
            openFetchedItem(itemId);
        }
        // Sent last, after the category selection and item opening have been dispatched.
        screen.onLoadFinished();
    }

    // ---- menu list ----

    @Override
    public void loadMenu(boolean orderTypeBackPressed, boolean isFavorites, boolean isDeeplink, boolean forceRefresh, boolean showCategories) {
        // Memory is reused unless a forced refresh was asked, and orderTypeBackPressed reuses it
        // even then; e.g. forced with no back press and a full menu fetches again, while an empty
        // menu always fetches.
        if ((!forceRefresh || orderTypeBackPressed) && !menuCategories.isEmpty()) {
            onMenuShown();
            return;
        }
        fetchMenu(forceRefresh, null, null);
    }

    @Override
    public MenuCategory getMenuCategoryByPosition(int position) {
        return getCategoryAt(position);
    }

    @Override
    public void scrollToMenuCategory(String menuCategoryId) {
        // The first matching id wins; no match leaves the selection and the screen unchanged.
        for (int i = 0; i < menuCategories.size(); i++) {
            if (menuCategories.get(i).getId() != null && menuCategories.get(i).getId().equals(menuCategoryId)) {
                selectCategory(i);
                return;
            }
        }
    }

    @Override
    public void selectCategory(int position) {
        MenuCategory category = getCategoryAt(position);
        if (category == null) {
            return;
        }
        // Stored even with no screen attached, so getSelectedCategory and getScrollPosition
        // reflect it later.
        selectedCategoryPosition = position;
        MenuView screen = menuView();
        if (screen != null) {
            // The screen first moves its selection, then reacts to the chosen category.
            screen.selectCategory(position, category);
            screen.onCategorySelected(category);
        }
    }

    @Override
    public void openCategory(String categoryId) {
        scrollToMenuCategory(categoryId);
    }

    @Override
    public void scrollToCategory(MenuCategory category) {
        // An unknown category gives -1, which selectCategory's bounds check turns into no change.
        selectCategory(indexOfCategory(category));
    }

    @Override
    public int indexOfCategory(MenuCategory menuCategory) {
        // Matches by id, so another object with the same id counts; a null argument skips the loop
        // and gives -1.
        for (int i = 0; menuCategory != null && i < menuCategories.size(); i++) {
            if (menuCategories.get(i).getId().equals(menuCategory.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public MenuCategory getSelectedCategory() {
        return getCategoryAt(selectedCategoryPosition);
    }

    @Override
    public int getSelectedCategoryPosition() {
        return selectedCategoryPosition;
    }

    @Override
    public void updateCategoryAt(int position, MenuCategory category) {
        // Out-of-range positions are ignored, and the screen is not told of the change.
        if (position >= 0 && position < menuCategories.size()) {
            menuCategories.set(position, category);
        }
    }

    @Override
    public MenuCategory findCategoryForItem(MenuItem menuItem) {
        for (MenuCategory category : menuCategories) {
            // A null menuItem never matches, so the result is then null; otherwise the first
            // category listing the item's id is returned, in display order.
            if (category.getMenuItems() == null || menuItem == null) {
                continue;
            }
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(menuItem.getId())) {
                    return category;
                }
            }
        }
        return null;
    }

    @Override
    public MenuItem findItemByName(String name) {
        // Only the name in the current app language is compared, ignoring case; the first item in
        // display order wins.
        String language = LocaleManager.getInstance().getLanguage();
        for (MenuItem item : menuItems) {
            String itemName = item.getName(language);
            if (itemName != null && itemName.equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getMenuItemsCount() {
        return menuItems.size();
    }

    @Override
    public int getItemCount() {
        // Counts the recent items, the rows bindRecent serves.
        return recentItems.size();
    }

    @Override
    public void refreshMenu() {
        // This form always forces the reload.
        refreshMenu(true);
    }

    @Override
    public void onRetry() {
        // A retry is always forced and still passes the MAX_RETRIES check in fetchMenu.
        fetchMenu(true, null, null);
    }

    /**
     * Items whose name (in the app language or English) or description contains the query,
     * ignoring case; an empty list when none matches.
     */
    @Override
    public void searchMenuItems(String query) {
        // Null becomes empty; the trimmed text is kept for getSearchQuery and for the screen's
        // result callback.
        searchQuery = query == null ? "" : query.trim();
        // Locale.ROOT keeps lowercasing independent of the device locale, and contains lowercases
        // the text the same way.
        String needle = searchQuery.toLowerCase(Locale.ROOT);
        String language = LocaleManager.getInstance().getLanguage();
        ArrayList<MenuItem> found = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (MenuItem item : menuItems) {
            // An empty query matches nothing rather than everything, and a repeated id is skipped
            // because menuItems lists shared items once per category; e.g. "  Cola " becomes
            // "cola" and finds each matching item once.
            if (needle.isEmpty() || !seen.add(item.getId())) {
                continue;
            }
            // The English name is always checked as well, so an English query finds items whatever
            // the app language; descriptions are checked only in the app language.
            if (contains(item.getName(language), needle) || contains(item.getName("en-us"), needle)
                    || contains(item.getDescription(language), needle)) {
                found.add(item);
            }
        }
        // The stored matches are replaced only after the scan, and the screen gets a copy rather
        // than searchResults itself, so clearSearch does not empty what it was handed.
        searchResults.clear();
        searchResults.addAll(found);
        MenuView screen = menuView();
        if (screen != null) {
            screen.showSearchResults(new ArrayList<>(found));
            // Reports whether nothing matched together with the trimmed query; for an empty query
            // this is always true.
            screen.onSearchResult(found.isEmpty(), searchQuery);
        }
    }

    /**
     * Null text never matches; the needle arrives already lowercased.
     */
    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    @Override
    public void search(String query) {
        searchMenuItems(query);
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void clearSearch() {
        // Resets state only; the screen is not told, unlike showNoResults.
        searchQuery = "";
        searchResults.clear();
    }

    @Override
    public void hideSearch() {
        clearSearch();
    }

    @Override
    public void showNoResults() {
        MenuView screen = menuView();
        if (screen != null) {
            screen.showSearchResults(new ArrayList<>());
        }
    }

    // ---- cart ----

    /** The cart total: each line's unit price times its quantity. */
    @Override
    public double getTotal() {
        double total = 0;
        for (MenuItem item : AppCache.getInstance().getCartMenuItems()) {
            // A stored line total wins; otherwise price times quantity, counting quantity 0 as 1.
            // E.g. total 0, price 2.5, quantity 3 adds 7.5, while a line with total 12 adds 12
            // whatever its price; lines from addToCart carry their total.
            total += item.getTotal() > 0 ? item.getTotal() : item.getPrice() * Math.max(1, item.getAttributes().getQuantity());
        }
        return total;
    }

    @Override
    public int getCartCount() {
        return AppCache.getInstance().getCartItemCount();
    }

    @Override
    public void refreshCart() {
        MenuView screen = menuView();
        if (screen != null) {
            // Both price callbacks get the same cart sum, and the count goes with visible true.
            screen.showTotalPrice(getTotal());
            screen.onTotalChanged(getTotal());
            screen.onCartUpdated(true, getCartCount());
        }
    }

    @Override
    public void clearCart() {
        // Cleared before refreshCart runs, so the refreshed total and count are read after the
        // clearing.
        AppCache.getInstance().clearCart();
        MenuView screen = menuView();
        if (screen != null) {
            screen.onCartCleared();
        }
        refreshCart();
    }

    @Override
    public void showCart() {
        cartShown(true);
    }

    @Override
    public void hideCart() {
        cartShown(false);
    }

    /**
     * showCart and hideCart only pass a visibility flag with the current count; the cart itself is
     * untouched.
     */
    private void cartShown(boolean visible) {
        MenuView screen = menuView();
        if (screen != null) {
            screen.onCartUpdated(visible, getCartCount());
        }
    }

    /**
     * The heart of the item chosen just before (selectMenuItem): its favourite is toggled. The
     * item cards' heart (MenuItemSelectAction) and the home rows' view holders call it so.
     */
    @Override
    public void setCartVisible(boolean visible) {
        // With no item selected nothing is toggled.
        if (menuItem != null) {
            toggleFavorite(menuItem.getId());
        }
    }

    @Override
    public void refreshStore() {
        MenuView screen = menuView();
        // Nothing is shown while no store is selected; the store is read again for each call.
        if (screen != null && AppCache.getInstance().getSelectedStore() != null) {
            screen.showStore(AppCache.getInstance().getSelectedStore());
            screen.onStoreNameLoaded(AppCache.getInstance().getSelectedStore().getAttributes().getName());
        }
    }

    @Override
    public void refreshDeliveryAddress() {
        MenuView screen = menuView();
        String address = AppCache.getInstance().getDeliveryAddressText();
        if (screen != null && address != null) {
            screen.showAddress(address);
        }
    }

    @Override
    public boolean isOrderingEnabled() {
        // Ordering is off exactly when the brand is menu-only; AppCache must hold a brand with
        // attributes.
        return !AppCache.getInstance().getBrand().getAttributes().getMenuOnly();
    }

    @Override
    public boolean isBranchPreselected() {
        return AppCache.getInstance().isPreselectedBranch();
    }

    // ---- item screen ----

    @Override
    public MenuCategory getMenuCategory() {
        return menuCategory;
    }

    @Override
    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }

    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public MenuItem getSelectedItem() {
        return menuItem;
    }

    @Override
    public void loadCategory(String menuCategoryId) {
        // An id not in memory yet is kept in pendingCategoryId, and onMenuShown later scrolls to
        // it instead of setting menuCategory.
        MenuCategory category = findCategoryById(menuCategoryId);
        if (category != null) {
            menuCategory = category;
        } else {
            pendingCategoryId = menuCategoryId;
        }
    }

    @Override
    public void setIsOffer(boolean isOffer) {
        this.isOffer = isOffer;
    }

    /**
     * Opens the item with this id: from the menu in memory, else once the stored or downloaded
     * menu is loaded, else from the backend (GET items/{id}).
     */
    @Override
    public void fetchMenuItem(boolean refresh, String menuItemId) {
        // refresh true always goes to the backend, which is how openFetchedItem falls back without
        // coming back here; without refresh an id in memory opens at once, and a menu that has
        // items but not this one also goes to the backend.
        if (!refresh && findItemById(menuItemId) != null) {
            openFetchedItem(menuItemId);
            return;
        }
        if (!refresh && menuItems.isEmpty()) {
            pendingItemId = menuItemId;
            // Only one pending id is kept; a second call before the load replaces it and starts
            // another fetch.
            fetchMenu(false, null, null);
            return;
        }
        ItemRepository.getInstance().fetchMenuItem(menuItemId, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A reply without a parsable item is handled as an error, passing the raw reply
                // on.
                MenuItem item = parseItem(data);
                MenuView screen = menuView();
                if (item == null) {
                    onError(data);
                } else if (screen != null) {
                    // The backend item is neither added to menuItems nor stored in menuItem; the
                    // screen gets its JSON and the object, but no onItemViewed.
                    screen.onItemJsonLoaded(new Gson().toJson(item));
                    screen.onItemDetailOpened(item);
                }
            }

            @Override
            public void onError(Object error) {
                MenuView screen = menuView();
                if (screen != null) {
                    // ErrorHandler derives the text from the error, falling back to the translated
                    // generic message.
                    screen.onError(ErrorHandler.getErrorMessage(error, AppCache.getInstance().translate("an_error_occurred"), null));
                }
            }
        });
    }

    /** The item of an items/{id} answer: {data: item} or {data: [item]}. */
    static MenuItem parseItem(Object data) {
        try {
            // data.toString() must be a JSON object; anything else, or a null data (its
            // NullPointerException is a RuntimeException), yields null.
            JSONObject json = new JSONObject(data.toString());
            Object item = json.opt("data");
            if (item instanceof JSONArray) {
                // Only the first element of an array answer is used, and an empty array gives
                // null.
                item = ((JSONArray) item).length() > 0 ? ((JSONArray) item).get(0) : null;
            }
            // Gson's parse failures are RuntimeExceptions too, so they also end in null.
            return item == null ? null : new Gson().fromJson(item.toString(), MenuItem.class);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    private void openFetchedItem(String menuItemId) {
        MenuItem item = findItemById(menuItemId);
        MenuView screen = menuView();
        // An id missing from the menu goes to the backend with refresh true, which never returns
        // to this method.
        if (item == null) {
            fetchMenuItem(true, menuItemId);
            return;
        }
        // A menuCategory set earlier is kept, even when it is not this item's category.
        if (menuCategory == null) {
            menuCategory = findCategoryForItem(item);
        }
        if (screen != null) {
            screen.onItemJsonLoaded(new Gson().toJson(item));
            screen.onItemDetailOpened(item);
            // Unlike the backend path, onItemViewed is also sent here.
            screen.onItemViewed(item);
        }
    }

    /**
     * Takes a copy of the item to customise: its "sizes" group becomes the sizes, the other
     * groups its modifier groups, each group's modifiers its items; defaults are selected and the
     * first size when none is. Groups, their items, sizes, ingredients and allergens are put in
     * display order. A cart line keeps its choices and quantity.
     */
    @Override
    public void loadMenuItem(MenuItem source) {
        Gson gson = new Gson();
        // The round trip through JSON yields a deep copy, so choices made on the item screen leave
        // the menu's shared item objects unchanged.
        MenuItem item = gson.fromJson(gson.toJson(source), MenuItem.class);
        // A source counts as a cart line when its quantity is above 1, or above 0 with modifier
        // groups already built; e.g. quantity 1 with no groups is rebuilt as a fresh menu item,
        // quantity 2 is kept as it is.
        boolean fromCart = source.getAttributes().getQuantity() > 1
                || (source.getAttributes().getQuantity() > 0 && !source.getModifierGroups().isEmpty());
        if (!fromCart) {
            ArrayList<ModifierGroup> groups = new ArrayList<>();
            ModifierGroup sizes = null;
            // The raw group list is worked on in place on the copy.
            for (ModifierGroup group : item.getModifierGroupIds()) {
                // Groups that carry only modifiers get them copied into modifierItems, the list
                // all later code reads.
                if (group.getModifierItems().isEmpty()) {
                    group.setModifierItems(new ArrayList<>(group.getModifiers()));
                }
                for (ModifierItem modifier : group.getModifierItems()) {
                    // A modifier starts selected when the group lists it as default or it already
                    // was; selected ones get at least 1 unit, the rest 0, e.g. a default with
                    // quantity 0 becomes selected with 1.
                    boolean isDefault = group.getDefaultModifiers().contains(modifier.getId()) || modifier.getAttributes().isSelected();
                    modifier.getAttributes().setSelected(isDefault);
                    modifier.getAttributes().setQuantity(isDefault ? Math.max(1, modifier.getAttributes().getQuantity()) : 0);
                }
                // Only the first group typed sizes, in any case, becomes the sizes; a second such
                // group stays an ordinary modifier group.
                if (sizes == null && "sizes".equalsIgnoreCase(group.getAttributes().getType())) {
                    sizes = group;
                } else {
                    groups.add(group);
                }
            }
            if (sizes != null) {
                boolean anySelected = false;
                for (ModifierItem size : sizes.getModifierItems()) {
                    anySelected |= size.getAttributes().isSelected();
                }
                // With no size chosen the first in the original order is picked; the sizes are
                // sorted only afterwards, so it may not be first on screen.
                if (!anySelected && !sizes.getModifierItems().isEmpty()) {
                    ModifierItem first = sizes.getModifierItems().get(0);
                    first.getAttributes().setSelected(true);
                    first.getAttributes().setQuantity(1);
                }
                item.setSizes(sizes);
            }
            // The groups are replaced when any non-size group was found or the item had none; an
            // item whose only raw groups were sizes but which already had modifier groups keeps
            // those.
            if (!groups.isEmpty() || item.getModifierGroups().isEmpty()) {
                Collections.sort(groups, new ModifierGroupOrderComparator());
                for (ModifierGroup group : groups) {
                    // Display order is applied after the defaults, so it has no effect on which
                    // modifiers start selected.
                    ArrayList<ModifierItem> modifiers = new ArrayList<>(group.getModifierItems());
                    Collections.sort(modifiers, new ModifierItemOrderComparator());
                    group.setModifierItems(modifiers);
                }
                item.setModifierGroups(groups);
            }
            // getSizes must return a group even when no sizes group was found here, since its
            // items are re-sorted in every case.
            ArrayList<ModifierItem> sizeItems = new ArrayList<>(item.getSizes().getModifierItems());
            Collections.sort(sizeItems, new ModifierItemSortComparator());
            item.getSizes().setModifierItems(sizeItems);
            ArrayList<Ingredient> ingredients = new ArrayList<>(item.getIngredients());
            Collections.sort(ingredients, new IngredientOrderComparator());
            item.setIngredients(ingredients);
            ArrayList<Allergen> allergens = new ArrayList<>(item.getAllergens());
            Collections.sort(allergens, new AllergenOrderComparator());
            item.setAllergens(allergens);
        }
        quantity = fromCart ? source.getAttributes().getQuantity() : 1;
        // A category set earlier through loadCategory or setMenuCategory is kept; otherwise it is
        // looked up, and an empty MenuCategory stands in when the item is in none, so menuCategory
        // is never null afterwards.
        if (menuCategory == null) {
            menuCategory = findCategoryForItem(item);
        }
        if (menuCategory == null) {
            menuCategory = new MenuCategory();
        }
        menuItem = item;
        MenuView screen = menuView();
        if (screen != null) {
            // The screen gets the starting quantity; no price is computed here, only on the next
            // change through calculatePrice.
            screen.onPageChanged(quantity);
        }
    }

    /**
     * Makes this item the one shown; the copy that loadMenuItem prepared from it (with its sizes,
     * groups and defaults) is kept when it is the same item.
     */
    @Override
    public void selectMenuItem(MenuItem menuItem) {
        // A different id stores the given object itself, uncopied and not prepared by
        // loadMenuItem, so its sizes and defaults are as the caller left them; null changes
        // nothing.
        if (menuItem != null && (this.menuItem == null || !menuItem.getId().equals(this.menuItem.getId()))) {
            this.menuItem = menuItem;
        }
    }

    @Override
    public void selectItem(String itemId) {
        MenuItem item = findItemById(itemId);
        if (item != null) {
            // Unknown ids are ignored; a known item is prepared by loadMenuItem, which for a menu
            // item resets quantity to 1.
            loadMenuItem(item);
        }
    }

    @Override
    public void openItem(MenuItem menuItem) {
        addItemToCategory(findCategoryForItem(menuItem), menuItem);
    }

    @Override
    public void addItemToCategory(MenuCategory category, MenuItem item) {
        MenuView screen = menuView();
        if (screen != null) {
            // With a null category the lookup is repeated; openItem and showItemOptions pass an
            // already looked-up category, so for them a missing one stays null.
            screen.onItemMoved(category != null ? category : findCategoryForItem(item), item);
        }
    }

    @Override
    public void updateMenuItem(MenuItem menuItem) {
        if (menuItem != null) {
            this.menuItem = menuItem;
            // Stores the given object as it is and reprices; null is ignored.
            calculatePrice();
        }
    }

    @Override
    public void updateComponentItem(ComponentModifierItem componentModifierItem, int componentItemPosition, int componentPosition) {
        calculatePrice();
    }

    @Override
    public String currentSizeId() {
        // Gives an empty string, not null, when no item is shown or no size is selected.
        if (menuItem != null) {
            for (ModifierItem size : menuItem.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    return size.getId();
                }
            }
        }
        return "";
    }

    /** The shown item with the size of this id selected (sizes are choices of one item here). */
    @Override
    public MenuItem findMenuItemForSize(String sizeId) {
        // Selecting changes menuItem in place and reprices, so the same object comes back for
        // every size id.
        selectSize(sizeId);
        return menuItem;
    }

    @Override
    public void selectSize(String sizeId) {
        if (menuItem == null || sizeId == null) {
            return;
        }
        // With a known id exactly one size ends up selected with 1 unit; an unknown id deselects
        // every size, so unitPrice then adds no size price.
        for (ModifierItem size : menuItem.getSizes().getModifierItems()) {
            boolean selected = sizeId.equals(size.getId());
            size.getAttributes().setSelected(selected);
            size.getAttributes().setQuantity(selected ? 1 : 0);
        }
        calculatePrice();
    }

    @Override
    public int getSelectedSize() {
        // An index into the sorted sizes, or -1 when none is selected or no item is shown.
        if (menuItem != null) {
            List<ModifierItem> sizes = menuItem.getSizes().getModifierItems();
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i).getAttributes().isSelected()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void setSelectedComboIndex(int index) {
        selectedComboIndex = index;
    }

    /** The menu item that a combo's sandwich component points to, or null. */
    @Override
    public MenuItem findSandwichOnlyItem(String menuItemId) {
        // A sandwich item already attached to the shown item is returned as it is; only the one
        // found in the menu is deep-copied.
        if (menuItem != null && menuItem.sandwichMenuItem != null) {
            return menuItem.sandwichMenuItem;
        }
        MenuItem item = findItemById(menuItemId);
        if (item == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(item), MenuItem.class);
    }

    @Override
    public ArrayList<MenuItemComponents> prepareComponents(ArrayList<MenuItemComponents> components) {
        // Null becomes a new empty list; otherwise the same list comes back.
        return components == null ? new ArrayList<>() : components;
    }

    @Override
    public int getSelectedQuantity() {
        return quantity;
    }

    @Override
    public void increaseQuantity() {
        // There is no upper bound; the screen hears the new quantity before the new price.
        quantity++;
        MenuView screen = menuView();
        if (screen != null) {
            screen.onPageChanged(quantity);
        }
        calculatePrice();
    }

    @Override
    public void decreaseQuantity() {
        // At 1 the quantity stays 1, but the screen is still told and the price recomputed.
        if (quantity > 1) {
            quantity--;
        }
        MenuView screen = menuView();
        if (screen != null) {
            screen.onPageChanged(quantity);
        }
        calculatePrice();
    }

    /**
     * The price of one unit of the shown item with its size and modifiers; a sized item's chosen
     * size carries its whole price, which a promotion's item adds to its own.
     */
    public double unitPrice(MenuItem item) {
        if (item == null) {
            return 0;
        }
        // With a selected store its store price is used, otherwise the base price.
        String storeId = AppCache.getSelectedStoreId();
        double price = storeId != null ? item.getPrice(storeId) : item.getPrice();
        // E.g. base 5 with a chosen size at 6 gives 6 for a normal item and 11 for a promo; a
        // normal sized item with no size selected costs 0 before modifiers.
        if (!item.getSizes().getModifierItems().isEmpty() && !item.isPromo()) {
            price = 0;
        }
        for (ModifierItem size : item.getSizes().getModifierItems()) {
            if (size.getAttributes().isSelected()) {
                // Only the first selected size counts, and its price is not multiplied by its
                // quantity.
                price += size.getAttributes().getPrice();
                break;
            }
        }
        for (ModifierGroup group : item.getModifierGroups()) {
            // Every modifier group adds its share; ingredients play no part in the price here.
            price += groupPrice(group);
        }
        return price;
    }

    /**
     * The price of a group's chosen modifiers: each unit at its price, except that the first
     * free-modifiers-count units (in display order) cost nothing.
     */
    public static double groupPrice(ModifierGroup group) {
        // The larger of the two free counts applies, used up across the group's modifiers in list
        // order.
        int free = Math.max(group.getFreeModifiersCount(), group.getAttributes().getFreeModifiersCount());
        double price = 0;
        for (ModifierItem modifier : group.getModifierItems()) {
            if (!modifier.getAttributes().isSelected()) {
                continue;
            }
            // A selected modifier counts at least one unit even when its quantity is 0.
            int units = Math.max(1, modifier.getAttributes().getQuantity());
            // E.g. 2 free units, then A with 3 units at 1.0 and B with 1 unit at 2.0: A uses both
            // free units and pays 1.0, B pays 2.0, so the group costs 3.0.
            int freeUnits = Math.min(free, units);
            free -= freeUnits;
            price += (units - freeUnits) * modifier.getAttributes().getPrice();
        }
        return price;
    }

    @Override
    public double getItemPrice(MenuItem menuItem, int variationId) {
        // One unit of the given item, with no quantity applied.
        return unitPrice(menuItem);
    }

    @Override
    public void calculatePrice() {
        if (menuItem == null) {
            return;
        }
        // E.g. a unit price of 6.5 with quantity 2 gives 13.0; nothing is cached, so the price
        // always reflects the item's current choices.
        double total = unitPrice(menuItem) * quantity;
        MenuView screen = menuView();
        if (screen != null) {
            screen.onPriceChanged(total);
            screen.onItemPriced(menuItem, menuCategory, total, quantity);
        }
    }

    /** The number of units chosen in a group. */
    @Override
    public int countModifierItems(ModifierGroup modifierGroup) {
        // A selected modifier with quantity 0 counts as one, as groupPrice does.
        int count = 0;
        for (ModifierItem modifier : modifierGroup.getModifierItems()) {
            if (modifier.getAttributes().isSelected()) {
                count += Math.max(1, modifier.getAttributes().getQuantity());
            }
        }
        return count;
    }

    @Override
    public int getModifierCount(ModifierGroup modifierGroup) {
        // Every modifier in the group, chosen or not.
        return modifierGroup.getModifierItems().size();
    }

    @Override
    public int countSelected(List<ModifierItem> list) {
        // Counts selected modifiers, not units: one modifier with 3 units counts 1 here and 3 in
        // countModifierItems.
        int count = 0;
        for (ModifierItem modifier : list) {
            if (modifier.getAttributes().isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** The group's maximum (0 = no limit). */
    static int maximum(ModifierGroup group) {
        // A positive attributes value wins; otherwise the group's own max, and any value of 0 or
        // less is treated as no limit by the checks that use it.
        return group.getAttributes().getMaximum() > 0 ? group.getAttributes().getMaximum() : group.getMax();
    }

    /**
     * Same fallback as maximum; a minimum of 0 or less puts no lower bound on the count.
     */
    static int minimum(ModifierGroup group) {
        return group.getAttributes().getMinimum() > 0 ? group.getAttributes().getMinimum() : group.getMin();
    }

    @Override
    public boolean isModifierValid(ModifierGroup modifierGroup, int groupPosition) {
        int count = countModifierItems(modifierGroup);
        int max = maximum(modifierGroup);
        // E.g. minimum 1 and maximum 3: 0 units fails, 2 passes, 4 fails; with maximum 0 only the
        // minimum is checked.
        return count >= minimum(modifierGroup) && (max <= 0 || count <= max);
    }

    /**
     * Chooses or drops one unit of a modifier. A group with maximum 1 swaps its choice; otherwise
     * a choice past the group's maximum is refused with a message.
     */
    @Override
    public void setModifierItemSelected(boolean isSelected, int position, ModifierGroup modifierGroup, int groupPosition, ModifierItem modifierItem) {
        int max = maximum(modifierGroup);
        if (isSelected) {
            // With a maximum of 1 every modifier, this one included, is cleared first, so choosing
            // always ends at 1 unit, even when the chosen one is tapped again.
            if (max == 1) {
                for (ModifierItem other : modifierGroup.getModifierItems()) {
                    other.getAttributes().setSelected(false);
                    other.getAttributes().setQuantity(0);
                }
            } else if (max > 0 && countModifierItems(modifierGroup) >= max) {
                // The limit counts units, so with maximum 3 and one modifier at 3 units any
                // further choice is refused, another unit of the same one included.
                MenuView screen = menuView();
                if (screen != null) {
                    // The translated text, or the English fallback, has its (x) placeholder
                    // replaced by the limit.
                    screen.showMessage(AppCache.getInstance().translateWithFallback("modifier_maximum_limit", "You can choose up to (x)")
                            .replace("(x)", String.valueOf(max)));
                }
                return;
            }
            // Choosing an already selected modifier adds one unit; a new one starts at 1.
            int units = modifierItem.getAttributes().isSelected() ? modifierItem.getAttributes().getQuantity() + 1 : 1;
            modifierItem.getAttributes().setSelected(true);
            modifierItem.getAttributes().setQuantity(units);
        } else {
            // Dropping removes one unit and never goes below 0; e.g. 2 units become 1 and stay
            // selected, 1 becomes 0 and is deselected.
            int units = modifierItem.getAttributes().getQuantity() - 1;
            modifierItem.getAttributes().setSelected(units > 0);
            modifierItem.getAttributes().setQuantity(Math.max(0, units));
        }
        // The group's flag follows its unit count after the change.
        modifierGroup.setHasSelectedModifierItems(countModifierItems(modifierGroup) > 0);
        MenuView screen = menuView();
        if (screen != null) {
            // Reports this group's validity alone, with an empty list of invalid names.
            screen.onModifiersLoaded(isModifierValid(modifierGroup, position), new ArrayList<String>());
        }
        calculatePrice();
    }

    @Override
    public void setModifierChecked(boolean isChecked, int position, ModifierGroup modifierGroup, int groupPosition, ModifierItem modifierItem) {
        // Only a change of state is forwarded, so a checkbox reporting its current state again
        // neither adds nor drops a unit.
        if (isChecked != modifierItem.getAttributes().isSelected()) {
            setModifierItemSelected(isChecked, position, modifierGroup, groupPosition, modifierItem);
        }
    }

    @Override
    public void updateModifierGroup(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupPosition, int count, int selectedCount, boolean isChecked) {
        // groupPosition is passed on as the position and count as the group position.
        setModifierChecked(isChecked, groupPosition, modifierGroup, count, modifierItem);
    }

    @Override
    public void updateModifierItem(ModifierItem modifierItem, int groupPosition, int itemPosition, int count, int selectedCount) {
        calculatePrice();
    }

    /** The names of the groups whose minimum or maximum is not met. */
    public ArrayList<String> invalidGroups() {
        ArrayList<String> names = new ArrayList<>();
        if (menuItem == null) {
            return names;
        }
        // Names are taken from each group's translated name in the current app language.
        String language = LocaleManager.getInstance().getLanguage();
        List<ModifierGroup> groups = menuItem.getModifierGroups();
        // After loadMenuItem the sizes are not among the modifier groups, so they are never
        // reported here.
        for (int i = 0; i < groups.size(); i++) {
            if (!isModifierValid(groups.get(i), i)) {
                names.add(groups.get(i).getAttributes().getTranslatedName().getValue(language));
            }
        }
        return names;
    }

    /**
     * Puts the customised item in the cart: a new line (merged with an equal one), or in place of
     * the line at cartPosition when a cart line was opened for editing. Refused with a message
     * while a group's minimum is not met.
     */
    @Override
    public void addToCart(int cartPosition, String notes) {
        MenuView screen = menuView();
        if (menuItem == null) {
            return;
        }
        // Validation comes before any copy; the screen receives every invalid name, while the
        // message names only the first.
        ArrayList<String> invalid = invalidGroups();
        if (!invalid.isEmpty()) {
            if (screen != null) {
                screen.onModifiersLoaded(false, invalid);
                screen.showMessage(AppCache.getInstance().translateWithFallback("please_select", "Please select") + " " + invalid.get(0));
            }
            return;
        }
        Gson gson = new Gson();
        // The line is a deep copy, so later edits on the item screen leave the cart line
        // unchanged.
        MenuItem line = gson.fromJson(gson.toJson(menuItem), MenuItem.class);
        // The unit price is fixed at this moment; total = unit × quantity, which getTotal prefers
        // over price times quantity.
        double unit = unitPrice(menuItem);
        // Quantity is written on the line and on its attributes; loadMenuItem reads the attributes
        // one to recognise a cart line when it is opened again.
        line.setQuantity(quantity);
        line.getAttributes().setQuantity(quantity);
        line.setCalculatedPrice(unit);
        line.setTotal(unit * quantity);
        // Null notes become empty text in both note fields.
        line.getAttributes().setNotes(notes == null ? "" : notes);
        line.setItemNote(notes == null ? "" : notes);
        // Epoch milliseconds, stored as text.
        line.setCartAddedTime(String.valueOf(new Date().getTime()));
        ArrayList<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        // An in-range cartPosition replaces that line and writes the list back; any other value,
        // such as -1 from addItem, adds a new line, and only that case is tracked as an
        // add-to-cart.
        if (cartPosition >= 0 && cartPosition < cart.size()) {
            cart.set(cartPosition, line);
            AppCache.getInstance().setCartMenuItems(cart);
        } else {
            AppCache.getInstance().addToCart(line);
            AnalyticsTrackerKt.trackAddToCart(line);
        }
        if (screen != null) {
            // These callbacks come in this order, then refreshCart sends the new total and count.
            screen.logAddToCart(line, menuCategory, unit * quantity, quantity);
            screen.onItemAddedToCart();
            screen.onItemAddedToCart(line);
            screen.onDeepLinkAddToCart();
        }
        refreshCart();
    }

    @Override
    public void addItem(MenuItem menuItem) {
        // loadMenuItem overwrites menuItem and quantity with the defaults first, and -1 makes it a
        // new line; a group whose minimum the defaults do not meet makes addToCart refuse it with
        // a message.
        loadMenuItem(menuItem);
        addToCart(-1, "");
    }

    @Override
    public void processPendingItem(boolean openItem) {
        // Acts on the item held in menuItem; a screen that is a BaseFragment has its dialogs
        // dismissed first.
        if (menuItem == null) {
            return;
        }
        MenuView screen = menuView();
        if (screen != null) {
            if (screen instanceof app.ui.BaseFragment) {
                ((app.ui.BaseFragment) screen).dismissDialogs();
            }
            // true opens the item with its category; false hands it to the screen's addToCart.
            if (openItem) {
                screen.onItemMoved(menuCategory, menuItem);
            } else {
                screen.addToCart(menuItem);
            }
        }
    }

    @Override
    public void removeItem(int position) {
        ArrayList<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        // An invalid position changes nothing but still refreshes the cart display.
        if (position >= 0 && position < cart.size()) {
            cart.remove(position);
            AppCache.getInstance().setCartMenuItems(cart);
        }
        refreshCart();
    }

    // ---- favourites ----

    /** Keeps the favourite ids in AppCache: adds the id, or removes it when present. */
    @Override
    public void toggleFavorite(String menuItemId) {
        // Looked up first so either path can mark the menu's item; an id not in the menu is still
        // toggled, only nothing is shown for it.
        MenuItem item = findItemById(menuItemId);
        if (!AuthManager.getInstance().isLoggedIn()) {
            // Logged out, a copy of the stored ids is flipped and saved back; e.g. ids {a}:
            // toggling a gives {}, toggling b gives {a, b}.
            HashSet<String> ids = new HashSet<>(AppCache.getInstance().favoriteIds());
            if (!ids.remove(menuItemId)) {
                ids.add(menuItemId);
            }
            AppCache.getInstance().setFavorites(ids);
            showFavoriteState(item, ids.contains(menuItemId));
            return;
        }
        // The repository needs an item, so an id not in the menu gets a bare MenuItem carrying
        // only that id.
        if (item == null) {
            item = new MenuItem();
            item.setId(menuItemId);
        }
        final MenuItem toggled = item;
        // The value toggle returns is shown at once as the new state, before either callback runs.
        boolean favorite = FavoritesRepository.getInstance().toggle(toggled, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                MenuView screen = menuView();
                if (screen != null) {
                    screen.showFavoriteResult(true, "");
                }
            }

            @Override
            public void onError(Object error) {
                // On failure the state is read from AppCache's ids: restored is true when the id
                // is not among them, and that value is handed to FavoritesRepository.remember and
                // shown.
                boolean restored = !AppCache.getInstance().favoriteIds().contains(menuItemId);
                FavoritesRepository.remember(menuItemId, restored);
                showFavoriteState(findItemById(menuItemId), restored);
                MenuView screen = menuView();
                if (screen != null) {
                    screen.showFavoriteResult(false, ErrorHandler.getErrorMessage(error, AppCache.getInstance().translate("an_error_occurred"), null));
                }
            }
        });
        showFavoriteState(findItemById(menuItemId), favorite);
    }

    /** Marks the item (when in the menu) and refreshes its heart icons on the screen. */
    private void showFavoriteState(MenuItem item, boolean favorite) {
        MenuView screen = menuView();
        // Without a screen the item's flag is not set either, and items not in the menu are
        // skipped.
        if (screen != null && item != null) {
            item.setFavorite(favorite);
            screen.onItemFavorited(item);
            screen.onMenuItemFavorited(item);
        }
    }

    @Override
    public ArrayList<Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public void addFavorite(Favorite favorite) {
        // No duplicate check, so the same favourite can be added twice.
        favorites.add(favorite);
    }

    @Override
    public int getFavoriteCount() {
        return favorites.size();
    }

    @Override
    public void showFavorites() {
        MenuView screen = menuView();
        if (screen != null) {
            screen.onFavoritesLoaded(true, favorites);
        }
    }

    @Override
    public ArrayList<MenuItem> getPopularItems() {
        return popularItems;
    }

    @Override
    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    @Override
    public int getCampaignCount() {
        return campaigns.size();
    }

    @Override
    public void hideCampaigns() {
        // Only clears couponsFilter; the campaigns list is kept.
        setCouponsVisible(false);
    }

    @Override
    public void setCouponsVisible(boolean visible) {
        couponsFilter = visible;
    }

    @Override
    public void setFilters(boolean popular, boolean favorites, boolean coupons, boolean recent, boolean available) {
        popularFilter = popular;
        favoritesFilter = favorites;
        couponsFilter = coupons;
        recentFilter = recent;
        availableFilter = available;
    }

    @Override
    public void showCategories() {
        MenuView screen = menuView();
        if (screen != null) {
            // Passes false here; onMenuShown passes true after a load.
            screen.showMenuCategories(false, menuCategories);
        }
    }

    @Override
    public void setCategoryVisible(boolean visible, int position) {
        MenuView screen = menuView();
        // Only making a category visible reports anything; an out-of-range position passes null as
        // the category.
        if (screen != null && visible) {
            screen.onCategoryLoaded(position, getCategoryAt(position));
        }
    }

    @Override
    public void setItemAvailable(boolean available, int position) {
        if (position >= 0 && position < menuItems.size()) {
            // The position indexes the flat menuItems list; since categories share those objects,
            // the flag shows in their lists too.
            menuItems.get(position).setEnabled(available ? 1 : 0);
        }
    }

    @Override
    public void setIngredientSelected(boolean isSelected, Ingredient ingredient) {
        // The ingredient is changed in place and the screen gets a freshly computed price.
        ingredient.getAttributes().setSelected(isSelected);
        calculatePrice();
    }

    // ---- view helpers the cards call ----

    @Override
    public void showItemOptions(MenuItem menuItem) {
        addItemToCategory(findCategoryForItem(menuItem), menuItem);
    }

    /** A card's quick add (ItemImageAction): the item goes into the cart, then its image to the screen. */
    @Override
    public void loadItemImage(ImageView imageView, MenuItem item, double price, int position) {
        // addItem runs loadMenuItem, so the card's item replaces the item-screen state in menuItem
        // and quantity before it is added.
        addItem(item);
        MenuView screen = menuView();
        if (screen != null) {
            screen.onImageLoaded(item, imageView);
        }
    }

    @Override
    public void showSnackbar(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        MenuView screen = menuView();
        if (screen != null) {
            screen.showMessage(message);
        }
    }

    @Override
    public void showToast(boolean isError, String message) {
        // Errors go to showError, anything else to showMessage.
        MenuView screen = menuView();
        if (screen != null) {
            if (isError) {
                screen.showError(message);
            } else {
                screen.showMessage(message);
            }
        }
    }

    @Override
    public void showProgress() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void dismissDialog() {
        setLoading(false);
    }

    @Override
    public void setLoading(boolean isLoading) {
        MenuView screen = menuView();
        // Only a screen that is a BaseFragment shows or dismisses a loading dialog; other screens
        // get nothing.
        if (screen instanceof app.ui.BaseFragment) {
            if (isLoading) {
                ((app.ui.BaseFragment) screen).showLoadingDialog();
            } else {
                ((app.ui.BaseFragment) screen).dismissDialogs();
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true starts a forced reload; false does nothing.
        if (refreshing) {
            refreshMenu(true);
        }
    }

    @Override
    public void setTitle(String title) {
        // The text is used as a size id and selected through selectSize.
        selectSize(title);
    }

    @Override
    public void setSubtitle(String subTitle) {
        MenuView screen = menuView();
        if (screen != null) {
            screen.onInfo(subTitle);
        }
    }

    @Override
    public int getScrollPosition() {
        // Reports the selected category index.
        return selectedCategoryPosition;
    }

    // Row binders: each asks the row to show its data through its MenuView callbacks.

    @Override
    public void bindMenuItem(MenuCategory category, int position, MenuItemViewHolder menuItemViewHolder) {
        // Rows come from the category's own item list, not from menuItems; positions past its end
        // are left unbound.
        if (category != null && category.getMenuItems() != null && position < category.getMenuItems().size()) {
            menuItemViewHolder.bind(category, category.getMenuItems().get(position));
        }
    }

    @Override
    public void bindCategory(int position, MenuCategoryViewHolder menuCategoryViewHolder, boolean isSelected) {
        MenuCategory category = getCategoryAt(position);
        if (category != null) {
            menuCategoryViewHolder.bind(position, category, isSelected);
        }
    }

    @Override
    public void bindSize(int position, SizeViewHolder sizeViewHolder) {
        // Reads the shown item's sizes in their sorted order.
        if (menuItem != null && position < menuItem.getSizes().getModifierItems().size()) {
            sizeViewHolder.bind(menuItem.getSizes().getModifierItems().get(position));
        }
    }

    @Override
    public void bindModifierGroup(int position, ModifierGroupViewHolder modifierGroupViewHolder, boolean isExpanded) {
        if (menuItem != null && position < menuItem.getModifierGroups().size()) {
            // Each group row is bound with its current validity from isModifierValid.
            modifierGroupViewHolder.bind(menuItem.getModifierGroups().get(position), position, isModifierValid(menuItem.getModifierGroups().get(position), position));
        }
    }

    @Override
    public void bindModifierItem(int itemId, ModifierGroup modifierGroup, int groupPosition, ModifierItemViewHolder modifierItemViewHolder) {
        // itemId is an index into the group's modifiers; out-of-range values leave the row
        // unbound.
        if (itemId >= 0 && itemId < modifierGroup.getModifierItems().size()) {
            modifierItemViewHolder.bind(modifierGroup, modifierGroup.getModifierItems().get(itemId), groupPosition);
        }
    }

    @Override
    public void bindModifierItemNew(ModifierGroup modifierGroup, int groupPosition, ModifierItemViewHolderNew modifierItemViewHolderNew) {
        // groupPosition is both the index into the group's modifiers and the position handed to
        // the row.
        if (groupPosition >= 0 && groupPosition < modifierGroup.getModifierItems().size()) {
            modifierItemViewHolderNew.bind(modifierGroup, modifierGroup.getModifierItems().get(groupPosition), groupPosition);
        }
    }

    @Override
    public void bindIngredient(int position, IngredientViewHolder ingredientViewHolder) {
        if (menuItem != null && position < menuItem.getIngredients().size()) {
            ingredientViewHolder.bind(menuItem.getIngredients().get(position));
        }
    }

    @Override
    public void bindRecent(int position, MenuRecentViewHolder menuRecentViewHolder) {
        if (position < recentItems.size()) {
            MenuItem item = recentItems.get(position);
            // Out-of-stock locations go in as a new list, and the price shown beside the list
            // price is the attribute price for the order store.
            menuRecentViewHolder.bindItem(item, new ArrayList<>(item.getOutOfStockLocations()), item.getListPrice(),
                    item.getAttributes().getPrice(AppCache.getOrderStoreId()));
        }
    }

    @Override
    public void bindPopular(int position, MenuPopularViewHolder menuPopularViewHolder) {
        if (position < popularItems.size()) {
            MenuItem item = popularItems.get(position);
            menuPopularViewHolder.bind(item, new ArrayList<>(item.getOutOfStockLocations()), item.getListPrice(),
                    item.getAttributes().getPrice(AppCache.getOrderStoreId()));
        }
    }

    @Override
    public void bindFavorite(int position, MenuFavoriteViewHolder menuFavoriteViewHolder) {
        if (position < favorites.size()) {
            // A favourite is bound with no out-of-stock locations, a list price of 0 and its own
            // attribute price.
            menuFavoriteViewHolder.bind(favorites.get(position), new ArrayList<>(), 0, favorites.get(position).getAttributes().getPrice());
        }
    }

    /** A coupon card of the home page: its name and description; a tap hands it to the screen. */
    @Override
    public void bindCoupon(int position, MenuCouponViewHolder menuCouponViewHolder) {
        if (position < campaigns.size()) {
            Campaign campaign = campaigns.get(position);
            // A campaign without attributes shows an empty name and description.
            menuCouponViewHolder.name.setText(campaign.getAttributes() != null ? campaign.getAttributes().getName() : "");
            menuCouponViewHolder.desc.setText(campaign.getAttributes() != null ? campaign.getAttributes().getDescription() : "");
            // The tap is wired only when the listener also implements
            // CampaignListAdapter.Listener; otherwise no click listener is set here.
            if (view instanceof CampaignListAdapter.Listener) {
                menuCouponViewHolder.container.setOnClickListener(v -> ((CampaignListAdapter.Listener) view).onCampaignClicked(campaign));
            }
        }
    }
}
