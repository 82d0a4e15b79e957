/*
 * Void methods default to empty bodies, while translate and getPreference default to returning
 * null, so a screen can be called through any method it leaves unimplemented. Through
 * MenuPresenterImpl.MenuLoadListener, the same object also receives the presenter's load
 * notifications. Methods that share a name but differ in parameters are separate overloads, each
 * with its own default.
 */
package app.menu;

import android.widget.ImageView;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of the menu screens and cards, bound to a MenuPresenter through ScreenView. Each
 * implementation overrides the callbacks it shows; the others do nothing.
 */
public interface MenuView extends ScreenView<MenuPresenter>, MenuPresenterImpl.MenuLoadListener {

    default void onItemPriced(MenuItem item, MenuCategory category, double price, int quantity) {
    }

    default void onCartCleared() {
    }

    default void onModifiersChanged(int mode, List<ComponentModifierItem> modifiers, int componentModifierItemPosition, int componentPosition) {
    }

    default void showWarning(String message) {
    }

    default void onWarning(String message) {
    }

    default void onItemFavorited(MenuItem menuItem) {
    }

    default void onEmpty() {
    }

    default void onLoadFinished() {
    }

    default void onRefresh() {
    }

    default void onItemMoved(MenuCategory category, MenuItem item) {
    }

    default void onMenuLoaded() {
    }

    default void onSearchResult(boolean isEmpty, String message) {
    }

    default void onComponentsLoaded(int index, List<ComponentModifierItem> components, int size) {
    }

    default void onItemsLoaded(ArrayList<MenuItem> menuItems) {
    }

    /**
     * Overloaded with onCategoryChanged(MenuItem); the argument types at the call site choose
     * which one runs, so overriding one leaves the other empty.
     */
    default void onCategoryChanged(int position, MenuCategory category) {
    }

    default void onInfo(String message) {
    }

    /**
     * errorMessages is a raw List, so an override gets untyped elements and must cast them itself.
     */
    default void onModifiersLoaded(boolean isValid, List errorMessages) {
    }

    default void onStoreLoaded(Store store) {
    }

    /**
     * MenuFetchCallback calls this when an error body holds an error field and no menu is stored
     * for the application id. The default drops the message and leaves the screen without
     * feedback.
     */
    default void onLoadFailed(String message) {
    }

    default void onLoadFailed2(String message) {
    }

    default void onMenuItemsLoaded(ArrayList<MenuItem> menuItems) {
    }

    default void onItemUpdated(MenuItem item) {
    }

    /**
     * Returns null unless overridden, so a caller must not display or concatenate the result from
     * a screen that keeps this default.
     */
    default String translate(String key) {
        return null;
    }

    default void onItemDetailOpened(MenuItem menuItem) {
    }

    default void onCheckChanged(boolean isChecked, int position) {
    }

    default void onPopularItemsLoaded(ArrayList<MenuItem> menuItems) {
    }

    default void onNoItems() {
    }

    default void onPairResult(String menuItemName, String ingredientName) {
    }

    default void onImageLoaded(MenuItem item, ImageView imageView) {
    }

    /**
     * Overloaded by onCategorySelected(String). A call with a bare null literal matches both and
     * does not compile, so callers need a typed argument.
     */
    default void onCategorySelected(MenuCategory category) {
    }

    default void onCampaignsLoaded(List<Campaign> campaigns) {
    }

    default void onPageChanged(int position) {
    }

    /**
     * The two-argument onItemSelected is a separate overload; a screen that handles both must
     * override both.
     */
    default void onItemSelected(MenuItem selectedItem) {
    }

    default void onFavoriteItemsLoaded(ArrayList<MenuItem> favorites) {
    }

    default void onCampaignSelected(Campaign campaign) {
    }

    default void onFavoritesLoaded(boolean isFresh, ArrayList<Favorite> favorites) {
    }

    default void onItemRemoved(MenuItem item) {
    }

    default void showDialogMessage(String title, String message) {
    }

    default void onItemAdded(MenuCategory category, MenuItem item) {
    }

    default void onTotalChanged(double newTotal) {
    }

    default void showMenuCategories(boolean forceReload, List<MenuCategory> menuCategories) {
    }

    default void showMenuCategory(MenuCategory menuCategory) {
    }

    default void selectCategory(int index, MenuCategory category) {
    }

    default void onCategorySelected(String menuCategoryId) {
    }

    /**
     * showSearchResults, onSearchResultsLoaded and onSearchedItemsLoaded share one signature but
     * are separate methods, so overriding one does not affect the others.
     */
    default void showSearchResults(ArrayList<MenuItem> searchedMenuItems) {
    }

    default void onSearchResultsLoaded(ArrayList<MenuItem> searchedMenuItems) {
    }

    default void onSearchedItemsLoaded(ArrayList<MenuItem> searchedMenuItems) {
    }

    default void showMenuItems(ArrayList<MenuItem> menuItems) {
    }

    default void showCategoryItems(ArrayList<MenuItem> menuItems) {
    }

    default void onCategoryItemsLoaded(ArrayList<MenuItem> menuItems) {
    }

    default void showMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
    }

    default void onMenuItemUpdated(MenuItem menuItem) {
    }

    default void openMenuItem(String categoryId, String menuItemId) {
    }

    default void onItemSelected(MenuCategory menuCategory, MenuItem menuItem) {
    }

    default void onCategoryChanged(MenuItem menuItem) {
    }

    default void onCategoryLoaded(int position, MenuCategory menuCategory) {
    }

    default void onSubCategorySelected(int subCategoryId) {
    }

    default void onItemJsonLoaded(String json) {
    }

    default void onItemViewed(MenuItem menuItem) {
    }

    default void onItemPriceUpdated(MenuItem menuItem, MenuCategory menuCategory, double price, int quantity) {
    }

    default void onPriceChanged(double price) {
    }

    default void onComponentsReady() {
    }

    /**
     * The wildcard accepts a list of any ComponentModifierItem subtype; an override can read
     * elements as ComponentModifierItem but cannot insert typed elements.
     */
    default void onModifiersLoaded(int menuItemId, List<? extends ComponentModifierItem> componentModifierItems, int count) {
    }

    /**
     * Takes the same arguments as the int form of onModifiersLoaded, plus the chosen variation
     * option id.
     */
    default void onVariationModifiersLoaded(int menuItemId, List<? extends ComponentModifierItem> componentModifierItems, int count, int variationOptionId) {
    }

    default void addItemToCategory(MenuCategory menuCategory, MenuItem menuItem) {
    }

    default void addToCart(MenuItem menuItem) {
    }

    default void animateItemToCart(MenuItem menuItem, ImageView view) {
    }

    /**
     * The no-argument and MenuItem forms are separate overloads; overriding one leaves the other
     * empty.
     */
    default void onItemAddedToCart() {
    }

    default void onItemAddedToCart(MenuItem menuItem) {
    }

    default void onDeepLinkAddToCart() {
    }

    default void onCartUpdated(boolean success, int count) {
    }

    default void refreshCartTotal() {
    }

    default void showTotalPrice(double total) {
    }

    default void refreshOrderType() {
    }

    /**
     * logAddToCart carries item, category, price and quantity, while logAddToCartEvent carries
     * nothing; each needs its own override.
     */
    default void logAddToCart(MenuItem menuItem, MenuCategory menuCategory, double price, int quantity) {
    }

    default void logAddToCartEvent() {
    }

    default void onToggleFavorite(String menuItemId) {
    }

    default void onMenuItemFavorited(MenuItem menuItem) {
    }

    default void onFavoriteUpdated(boolean isSuccess, String message) {
    }

    default void showFavoriteResult(boolean success, String message) {
    }

    default void showFavorites(boolean success, ArrayList<Favorite> favorites) {
    }

    default void showEmptyFavorites() {
    }

    default void showEmptyMenu() {
    }

    /**
     * The wildcard lets callers pass a list of any Campaign subtype; the override reads its
     * elements as Campaign.
     */
    default void showLatestOffers(List<? extends Campaign> latestOffers) {
    }

    default void showDigitalCoupon(Campaign digitalCoupon) {
    }

    default void showStore(Store store) {
    }

    default void onStoreNameLoaded(String name) {
    }

    default void showAddress(String address) {
    }

    default void onAddressLoaded(String address) {
    }

    default void onAddressChanged(String address) {
    }

    default void showMessage(String message) {
    }

    default void showError(String error) {
    }

    default void onError(String error) {
    }

    /**
     * By default getPreference returns null and savePreference discards its value, so a stored
     * preference reads back only when a screen overrides both.
     */
    default String getPreference(String key) {
        return null;
    }

    default void savePreference(String key, String value) {
    }
}
