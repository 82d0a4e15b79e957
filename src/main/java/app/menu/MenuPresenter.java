package app.menu;

import android.widget.ImageView;

import app.ui.Startable;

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
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations of the menu screens (menu list, item screen, cards): the menu, the item being
 * customised and the cart. MenuPresenterImpl implements them; the screens implement MenuView.
 */
public interface MenuPresenter extends Startable {
    void hideCampaigns();
    void loadItemImage( ImageView imageView, MenuItem item, double price, int position);
    ArrayList<Favorite> getFavorites();
    void bindMenuItem(MenuCategory category, int position, MenuItemViewHolder menuItemViewHolder);
    boolean isOrderingEnabled();
    void showItemOptions(MenuItem menuItem);
    int getItemCount();
    List<MenuCategory> getCategories();
    int getCartCount();
    void refreshMenu();
    void clearCart();
    MenuItem findItemByName(String name);
    void bindSize(int position, SizeViewHolder sizeViewHolder);
    void showSnackbar(String message);
    int getModifierCount( ModifierGroup modifierGroup);
    void setCategoryVisible(boolean visible, int position);
    void setIngredientSelected(boolean isSelected, Ingredient ingredient);
    void updateCategoryAt( int position,  MenuCategory category);
    void setItemAvailable(boolean available, int position);
    void setRefreshing(boolean refreshing);
    /**
     * position and groupPosition are adjacent ints; swapping them still compiles, so keep the
     * order at every call.
     */
    void setModifierChecked(boolean isChecked,  int position,  ModifierGroup modifierGroup,  int groupPosition,  ModifierItem modifierItem);
    void showProgress();
    void bindRecent(int position, MenuRecentViewHolder menuRecentViewHolder);
    MenuItem getSelectedItem();
    void showMessage(String message);
    void addItem(MenuItem menuItem);
    void addItemToCategory( MenuCategory category,  MenuItem item);
    void bindPopular(int position, MenuPopularViewHolder menuPopularViewHolder);
    void onRetry();
    void addFavorite(Favorite favorite);
    void showToast(boolean isError, String message);
    int countModifierItems( ModifierGroup modifierGroup);
    boolean isModifierValid( ModifierGroup modifierGroup, int groupPosition);
    void hideCart();
    void setCouponsVisible(boolean visible);
    void bindIngredient(int position, IngredientViewHolder ingredientViewHolder);
    void removeItem(int position);
    void hideLoading();
    void setModifierItemSelected(boolean isSelected,  int position,  ModifierGroup modifierGroup,  int groupPosition,  ModifierItem modifierItem);
    void updateComponentItem(ComponentModifierItem componentModifierItem, int componentItemPosition, int componentPosition);
    List<Campaign> getCampaigns();
    void showNoResults();
    void setSubtitle(String subTitle);
    void bindFavorite(int position, MenuFavoriteViewHolder menuFavoriteViewHolder);
    void setTitle(String title);
    /**
     * itemId is an int here, while findItemById and selectItem take a String id.
     */
    void bindModifierItem( int itemId, ModifierGroup modifierGroup, int groupPosition,  ModifierItemViewHolder modifierItemViewHolder);
    String getSearchQuery();
    MenuCategory getSelectedCategory();
    MenuItem findItemById(String itemId);
    MenuCategory getCategoryAt(int index);
    int getScrollPosition();
    void bindCoupon(int position, MenuCouponViewHolder menuCouponViewHolder);
    int getSelectedSize();
    void bindModifierItemNew( ModifierGroup modifierGroup, int groupPosition,  ModifierItemViewHolderNew modifierItemViewHolderNew);
    void dismissDialog();
    int getFavoriteCount();
    void showFavorites();
    void bindCategory(int position, MenuCategoryViewHolder menuCategoryViewHolder, boolean isSelected);
    void showCategories();
    void bindModifierGroup(int position, ModifierGroupViewHolder modifierGroupViewHolder, boolean isExpanded);
    ArrayList<MenuItem> getMenuItems();
    void setCartVisible(boolean visible);
    void setLoading(boolean isLoading);
    /**
     * count and selectedCount are adjacent ints, as in updateModifierItem below; the compiler will
     * not catch a swap.
     */
    void updateModifierGroup( ModifierGroup modifierGroup,  ModifierItem modifierItem, int groupPosition, int count, int selectedCount,  boolean isChecked);
    void updateModifierItem( ModifierItem modifierItem, int groupPosition, int itemPosition, int count, int selectedCount);
    ArrayList<MenuItem> getPopularItems();
    void showCart();
    /**
     * Five positional flags in the order popular, favorites, coupons, recent, available; a swapped
     * argument turns on the wrong filter.
     */
    void setFilters(boolean popular, boolean favorites, boolean coupons, boolean recent, boolean available);
    int getSelectedQuantity();
    /**
     * Prices and getTotal are doubles, so sums built from them can show floating-point rounding.
     */
    double getItemPrice( MenuItem menuItem, int variationId);
    int countSelected(List<ModifierItem> list);
    void scrollToCategory(MenuCategory category);
    void hideSearch();
    void clearSearch();
    double getTotal();
    int indexOfCategory(MenuCategory menuCategory);
    MenuCategory findCategoryForItem( MenuItem menuItem);

    int getSelectedCategoryPosition();
    int getCategoryCount();
    int getCampaignCount();
    void search(String query);
    void selectItem(String itemId);
    void openCategory(String categoryId);
    void openItem(MenuItem menuItem);
    void selectCategory(int position);
    /**
     * Callers should use the returned list, since the signature does not say whether the argument
     * is changed in place.
     */
    ArrayList<MenuItemComponents> prepareComponents(ArrayList<MenuItemComponents> components);
    /** The categories of the loaded menu, in display order. */
    ArrayList<MenuCategory> getMenuCategories();

    /** The category shown at this tab position, or null. */
    MenuCategory getMenuCategoryByPosition(int position);

    /** Selects the category with this id and tells the screen its position. */
    void scrollToMenuCategory(String menuCategoryId);

    /**
     * Loads the menu (stored copy or CDN) and shows its categories; orderTypeBackPressed (the user
     * left the order-type screen with back) shows the menu in memory again instead of reloading it.
     */
    void loadMenu(boolean orderTypeBackPressed, boolean isFavorites, boolean isDeeplink, boolean forceRefresh, boolean showCategories);

    /** Loads the menu again; force skips the stored copy. */
    void refreshMenu(boolean force);

    int getMenuItemsCount();

    /** Items whose name or description contains the query, shown through showSearchResults. */
    void searchMenuItems(String query);

    /** Recomputes the cart total and count and shows them. */
    void refreshCart();

    void refreshStore();

    void refreshDeliveryAddress();

    MenuCategory getMenuCategory();

    void setMenuCategory(MenuCategory menuCategory);

    MenuItem getMenuItem();

    void setMenuItem(MenuItem menuItem);

    /** Opens or adds the item the user picked before signing in. */
    void processPendingItem(boolean openItem);

    void toggleFavorite(String menuItemId);

    /** Makes the category with this id the item screen's category. */
    void loadCategory(String menuCategoryId);

    /** Finds the item in the menu (or on the backend when absent) and opens it on the screen. */
    void fetchMenuItem(boolean refresh, String menuItemId);

    void setIsOffer(boolean isOffer);

    /** Takes a copy of the item for customising: sizes and modifier groups, quantity 1. */
    void loadMenuItem(MenuItem menuItem);

    void selectMenuItem(MenuItem menuItem);

    /** Price of the item with its size, modifiers and quantity; shown through onPriceChanged. */
    void calculatePrice();

    void increaseQuantity();

    void decreaseQuantity();

    /** The id of the selected size, or "". */
    String currentSizeId();

    /** The item to show when the size with this id is picked. */
    MenuItem findMenuItemForSize(String sizeId);

    void updateMenuItem(MenuItem menuItem);

    void selectSize(String sizeId);

    void setSelectedComboIndex(int index);

    /** The item of the sandwich-only choice of a combo, or null. */
    MenuItem findSandwichOnlyItem(String menuItemId);

    boolean isBranchPreselected();

    /**
     * Adds the customised item to the cart, or replaces the cart line opened for editing;
     * cartPosition is that line's index, or -1.
     */
    void addToCart(int cartPosition, String notes);
}
