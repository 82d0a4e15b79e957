/*
 * Presents a coupon row in a menu list as a RecyclerView view holder that also fits the MenuView
 * callback contract. The constructor binds the container and the two text views through
 * ButterKnife, which applies MenuCouponViewHolder_ViewBinding to look up each view by id, then
 * keeps the presenter it was given. Every MenuView callback here has an empty body, and translate
 * returns an empty string, so presenter events change nothing in this row. What the row shows
 * comes from whatever writes to its public view fields.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuView;
import app.menu.MenuPresenter;

public class MenuCouponViewHolder extends RecyclerView.ViewHolder implements MenuView {

    /**
     * Set once by the constructor. setPresenter below does not replace it, and no method in this
     * class calls into it.
     */
    public MenuPresenter presenter;

    /**
     * Root layout of the row. Binding throws if the inflated layout has no view with this id or
     * the view is not a ConstraintLayout.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;

    /**
     * Both text views are public and never written by this class, so their text depends entirely
     * on the code that holds the holder.
     */
    @BindView(R.id.digital_name)
    public TextView name;

    @BindView(R.id.digital_desc)
    public TextView desc;

    /**
     * The row view must already be inflated from a layout with container, digital_name and
     * digital_desc, because binding resolves all three at once and throws if any is missing or of
     * another type.
     */
    public MenuCouponViewHolder(MenuPresenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }


    /**
     * The three setup hooks have empty bodies and nothing in this class calls them.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * The menu, cart and item callbacks from here down accept their arguments and do nothing with
     * them.
     */
    @Override
    public void onItemAdded(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void onLoadFailed2(String msg) {

    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void onNoItems() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void logEvent(String title, HashMap<String, String> values, String valueName, double value) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void onCategoryChanged(int index, MenuCategory newCategory) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onCategorySelected(MenuCategory category) {

    }

    @Override
    public void onItemSelected(MenuItem item) {


    }

    @Override
    public void onSearchResult(boolean found, String msg) {

    }

    @Override
    public void onModifiersChanged(int itemIndex, List<ComponentModifierItem> modifiers, int optionIndex, int optionListId) {

    }

    @Override
    public void onModifiersLoaded(boolean success, List modifierCategories) {

    }

    @Override
    public void onComponentsLoaded(int itemIndex, List<ComponentModifierItem> components, int optionId) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onItemMoved(MenuCategory targetCategory, MenuItem menuItem) {

    }

    @Override
    public void onTotalChanged(double price) {

    }

    @Override
    public void onCheckChanged(boolean active, int itemId) {

    }

    @Override
    public void onInfo(String message) {
    }

    @Override
    public void showWarning(String errorMessage) {

    }

    @Override
    public void onWarning(String errorMessage) {

    }


    /**
     * Ignores its argument, so the presenter passed to the constructor stays in use.
     */
    @Override
    public void setPresenter(MenuPresenter presenter) {
    }

    @Override
    public void onPageChanged(int pageIndex) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onItemFavorited(MenuItem menuItem) {

    }

    @Override
    public void onItemRemoved(MenuItem item) {

    }

    @Override
    public void onItemUpdated(MenuItem item) {

    }

    @Override
    public void onItemPriced(MenuItem item, MenuCategory category, double price, int itemPosition) {

    }

    @Override
    public void onPopularItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onFavoriteItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onFavoritesLoaded(boolean success, ArrayList<Favorite> items) {

    }


    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onStoreLoaded(Store store) {

    }

    @Override
    public void onImageLoaded(MenuItem menuItem, ImageView menuItemImageView) {

    }


    @Override
    public void onPairResult(String itemId, String warning) {

    }

    @Override
    public void showDialogMessage(String title, String message) {

    }

    /**
     * Returns an empty string for every key instead of looking anything up, so a caller that
     * displays the result gets blank text.
     */
    @Override
    public String translate(String key) {
        return "";
    }
}
