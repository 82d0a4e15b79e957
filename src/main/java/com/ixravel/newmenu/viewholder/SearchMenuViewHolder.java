/*
 * Binds one search result row. onItemAdded does the whole bind: it sets the image, description,
 * price, name, favorite heart and add-button tint, and attaches the click handlers that pass the
 * item to the presenter, ClickHandler and AddToBagListener. The class implements MenuView so it
 * can pass itself to those listeners. Besides onItemAdded, only onItemSelected and onItemFavorited
 * do any work: the first queues an AddToCartAction on the shared TaskExecutor, and the second
 * tints the heart from the login state and cached favorites.
 */
package com.ixravel.newmenu.viewholder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import app.auth.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import cart.AddToCartAction;

import app.core.AuthManager;
import app.core.AppCache;
import app.core.LocaleManager;
import app.core.PriceFormatter2;

import tasks.TaskExecutor;

public class SearchMenuViewHolder extends RecyclerView.ViewHolder implements MenuView {


    /**
     * Used for Glide, color lookups and the cart action in onItemSelected.
     */
    public Context context;
    public MenuPresenter presenter;

    @BindView(R.id.image_item)
    public ImageView itemImage;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.add)
    public AppCompatButton addToBag;
    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;
    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;
    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    /**
     * ButterKnife.bind must run before setupTranslations, because that call sets the text of
     * addToBag.
     */
    public SearchMenuViewHolder(Context context,MenuPresenter presenter,View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        setupTranslations();
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // AppCache supplies the label for the add_to_bag key, with the English fallback text
        // passed alongside it.
        addToBag.setText(AppCache.getInstance().translateWithFallback("add_to_bag", "Add to Bag"));
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setPresenter(MenuPresenter presenter) {

    }

    @Override
    public String translate(String key) {
        return "";
    }

    /**
     * The category and item are captured by the click handlers. Because each call replaces the
     * listeners, a recycled row acts only on the item bound last.
     */
    @Override
    public void onItemAdded(MenuCategory category, MenuItem item) {

        // clicks on the layout and on the image are passed to the presenter
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addItemToCategory(category, item);

            }
        });

        // The image gets its own listener with the same action, so a tap on it reaches the
        // presenter too.
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addItemToCategory(category, item);

            }
        });

        // Sets image item
        String image = item.getImage();
        // The null test comes first so the later string calls cannot hit null. A literal "null",
        // an empty string, or a default-image.png path all use the shared default image; any other
        // value goes through PriceFormatter2.formatImageUrl first.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.menu-platform.example/system/default-image.png";
        } else {
            image = PriceFormatter2.formatImageUrl(image);
        }


        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(image).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.centerCropTransform()).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        // INVISIBLE keeps the image's space in the layout, so a failed load does
                        // not shift the text columns.
                        SearchMenuViewHolder.this.itemImage.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        SearchMenuViewHolder.this.itemImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(SearchMenuViewHolder.this.itemImage);


        // Sets item description
        String itemDescription = item.getDescription(LocaleManager.getInstance().getLanguage());
        // A null, empty or literal "null" description is written as an empty string, which also
        // clears text left over from a recycled row.
        if (itemDescription != null && !itemDescription.isEmpty() && !itemDescription.equalsIgnoreCase("null")) {
            this.itemDescription.setText(itemDescription);
        } else {
            this.itemDescription.setText("");
        }

        // Sets item price
        final double itemOldPrice = item.getPrice(AppCache.getInstance().getOrderStore() != null ? AppCache.getInstance().getOrderStore().getId() : null);
        // The price comes from the order store when one is set and is looked up with null
        // otherwise. It is formatted even when it is zero.
        itemPrice.setText(PriceFormatter2.formatPrice(itemOldPrice));

        // Example: 0 hides the price but keeps its space, while 4.75 shows it. The same value is
        // later handed to AddToBagListener.
        if (itemOldPrice > 0) {
            itemPrice.setVisibility(View.VISIBLE);
        } else {
            itemPrice.setVisibility(View.INVISIBLE);
        }

        // Sets item name
        itemName.setText(item.getName(LocaleManager.getInstance().getLanguage()));

        // Favorites
        if (AuthManager.getInstance().isLoggedIn() && !item.isCombo) {
            // The heart is hidden for logged-out users and for combo items. INVISIBLE keeps its
            // layout space.
            favoriteCard.setVisibility(View.VISIBLE);
        } else {
            favoriteCard.setVisibility(View.INVISIBLE);
        }
        // Called on every bind so the tint is reset for a recycled row.
        onItemFavorited(item);
        favoriteContainer.setOnClickListener(new ClickHandler(SearchMenuViewHolder.this, item,4));
        // In menu-only mode the add button gets the disabled tint
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            // Both branches set a tint, so a recycled button never keeps the other mode's color.
            this.addToBag.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.disabled_tint)));
        } else {
            this.addToBag.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.primary_tint)));
        }
        addToBag.setOnClickListener(new listeners.AddToBagListener(this, item,itemOldPrice));
    }

    @Override
    public void onItemRemoved(MenuItem item) {

    }

    @Override
    public void onItemPriced(MenuItem itemToPrice, MenuCategory category, double price, int position) {

    }

    @Override
    public void onComponentsLoaded(int position, List<ComponentModifierItem> components, int type) {

    }

    @Override
    public void onModifiersLoaded(boolean available, List list) {

    }

    @Override
    public void onModifiersChanged(int modifierAdapterPosition, List<ComponentModifierItem> modifiers, int position, int componentAdapterPosition) {

    }

    @Override
    public void onCheckChanged(boolean checked, int modifierAdapterPosition) {

    }

    @Override
    public void onTotalChanged(double newTotal) {

    }

    @Override
    public void onCategoryChanged(int position, MenuCategory category) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onImageLoaded(MenuItem menuItem, ImageView image) {

    }

    @Override
    public void onNoItems() {

    }

    @Override
    public void showDialogMessage(String title, String subtitle) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void onSearchResult(boolean available, String item) {

    }

    @Override
    public void onLoadFailed2(String failMsg) {

    }

    @Override
    public void onCategorySelected(MenuCategory category) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onItemSelected(MenuItem menuItem) {

        // Fails fast through the Kotlin null check when menuItem is null. With no context it does
        // nothing; otherwise it hands an AddToCartAction to the TaskExecutor singleton's executor.
        Context context = this.context;
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (context != null) {
            TaskExecutor executor = TaskExecutor.getInstance();
            Intrinsics.checkNotNullExpressionValue(executor, "getInstance()");
            AddToCartAction addToCartAction = new AddToCartAction(executor, menuItem, context);
            executor.getExecutor().execute(addToCartAction);
        }
    }

    @Override
    public void onItemDetailOpened(MenuItem menuItem) {

    }

    @Override
    public void onItemMoved(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void onFavoritesLoaded(boolean available, ArrayList<Favorite> favorites) {

    }

    /**
     * Reads the login state from AuthManager on each call. It changes only the heart's color
     * filter, never its drawable: one tint when logged in and the item id is in the cached
     * favorites, the other tint otherwise.
     */
    @Override
    public void onItemFavorited(MenuItem menuItem) {
        if (AuthManager.getInstance().isLoggedIn() && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
        }
    }

    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void onStoreLoaded(Store store) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onInfo(String info) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onPopularItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onFavoriteItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onPairResult(String question, String pair_item) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> map, String adjustToken, double amountInUSD) {

    }

    public static final int defaultValue = 0;
}
