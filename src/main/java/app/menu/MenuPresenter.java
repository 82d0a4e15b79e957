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
 * Presenter for the menu screen, bound to a MenuView through ScreenView.
 */
public interface MenuPresenter extends ScreenView<MenuView> {

    void onItemPriced(MenuItem item, MenuCategory category, double price, int quantity);

    void onCartCleared();

    /**
     * mode is a plain int; the values it may take are set by callers, not by this interface.
     */
    void onModifiersChanged(int mode, List<ComponentModifierItem> modifiers, int componentModifierItemPosition, int componentPosition);

    void showWarning(String message);

    void onWarning(String message);

    void onItemFavorited(MenuItem menuItem);

    void onEmpty();

    void onLoadFinished();

    void onRefresh();

    void onItemMoved(MenuCategory category, MenuItem item);

    void onMenuLoaded();

    void onSearchResult(boolean isEmpty, String message);

    void onComponentsLoaded(int index, List<ComponentModifierItem> components, int size);

    void onItemsLoaded(ArrayList<MenuItem> menuItems);

    void onCategoryChanged(int position, MenuCategory category);

    void onInfo(String message);

    /**
     * errorMessages is a raw List, so its elements need a cast when read.
     */
    void onModifiersLoaded(boolean isValid, List errorMessages);

    void onStoreLoaded(Store store);

    void onLoadFailed(String message);

    String translate(String key);

    void onItemDetailOpened(MenuItem menuItem);

    void onCheckChanged(boolean isChecked, int position);

    void onPopularItemsLoaded(ArrayList<MenuItem> menuItems);

    void onNoItems();

    void onPairResult(String menuItemName, String ingredientName);

    void onImageLoaded(MenuItem item, ImageView imageView);

    void onCategorySelected(MenuCategory category);

    void onCampaignsLoaded(List<Campaign> campaigns);

    void onPageChanged(int position);

    void onItemSelected(MenuItem selectedItem);

    void onFavoriteItemsLoaded(ArrayList<MenuItem> favorites);

    void onCampaignSelected(Campaign campaign);

    void onFavoritesLoaded(boolean isFresh, ArrayList<Favorite> favorites);

    void onItemRemoved(MenuItem item);

    void showDialogMessage(String title, String message);

    void onItemAdded(MenuCategory category, MenuItem item);

    void onTotalChanged(double newTotal);

}
