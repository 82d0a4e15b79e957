/*
 * Binds one saved favorite into a menu card and wires its click actions. bind maps the favorite to
 * a MenuItem, starts the image load, fills the name and prices, and picks a card style from the
 * cached home screen design. It then sets the heart icon, the add-to-bag button and the sold-out
 * state; because RecyclerView reuses holders, each visual branch sets both the on and the off
 * state. Clicks go to the presenter and AppCache: the card calls presenter.addFavorite, the heart
 * either flips the icon for signed-in users or sends others to sign-in, and AddToCartListener
 * handles the add button. Of the MenuView callbacks, onItemFavorited, onItemSelected and
 * setupTranslations do work, translate returns an empty string, and the rest have empty bodies.
 */
package com.ixravel.newmenu.viewholder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.checkout.frames.di.component.a_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import androidx.core.content.ContextCompat;

import fonts.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.AddToCartListener;

import com.bumptech.glide.load.DataSource;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

import analytics.AnalyticsHost;

import cart.AddToCartAction;

import app.core.AppCache;
import app.core.AuthManager;
import core.FavoriteMapper;
import app.core.PriceFormatter2;

import com.bumptech.glide.request.target.Target;

import tasks.TaskExecutor;

public class MenuFavoriteViewHolder extends RecyclerView.ViewHolder implements MenuView {
    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;

    @BindView(R.id.image_item)
    public ImageView image;

    @BindView(R.id.item_name)
    public TextView name;

    @BindView(R.id.item_price)
    public TextView price;

    @BindView(R.id.container)
    public MaterialCardView container;

    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;

    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;

    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.add)
    public TextView addToCart;

    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;

    @BindView(R.id.soldout)
    public TextView soldout;

    @BindView(R.id.old_price)
    public TextView oldPrice;

    /**
     * Used for Glide, resource colors, starting SignInActivity and the add-to-cart action. The
     * signed-in heart click casts it to MainActivity, so that path needs an Activity of that type.
     */
    public Context context;
    public MenuPresenter presenter;
    /**
     * Read once in the constructor from AuthManager. bind, the heart click and onItemFavorited
     * therefore all use the sign-in state from when this holder was created.
     */
    public boolean isSignedIn = false;

    /**
     * setupTranslations must run after ButterKnife.bind, because it writes into addToCart, which
     * is null until binding assigns it.
     */
    public MenuFavoriteViewHolder(Context context, MenuPresenter presenter, View v) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
        this.presenter = presenter;
        isSignedIn = AuthManager.getInstance().isSignedIn();
        setupTranslations();
    }

    /**
     * Serves as the threshold for the old-price check and as both the span start and the span
     * flags.
     */
    public static final int ZERO = 0;

    /**
     * Fills the card for one favorite. price is the amount shown, and oldPrice, when above zero,
     * is shown struck through beside it. outOfStockStores is searched for the current order store
     * id to choose the sold-out look. The price parameter shadows the price TextView field, hence
     * this.price for the view.
     */
    public void bind(final Favorite favorite, ArrayList<String> outOfStockStores, double oldPrice, double price) {
        // The click handlers, the analytics call and the heart state all capture this one mapped
        // instance.
        final MenuItem item = FavoriteMapper.toMenuItem(favorite);

        String imgUrl = favorite.getAttributes().getImageUri();
        // The null test comes first, so the later string calls never run on null. The literal text
        // "null" in any case, an empty string, and any address already naming the default image
        // all fall back to the single default image.
        if (imgUrl == null || imgUrl.equalsIgnoreCase("null") || imgUrl.isEmpty() || imgUrl.toLowerCase().contains("default-image.png"))
            imgUrl = "https://cdn.menu-assets.example/system/default-image.png";

        // Memory and disk caching stay on, and a cross-fade plays as the image arrives. The
        // request is tied to context, so its lifetime follows that context.
        Glide
                .with(context)
                .load(imgUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener() {
                    // Either outcome hides the shimmer loader, and a failed load also hides the
                    // image view. Returning false leaves Glide's own failure handling in place.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    // Success makes the image visible again, which matters when a reused holder
                    // hid it after an earlier failure.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(image);

        name.setText(favorite.getAttributes().getName());
        this.price.setText(PriceFormatter2.format(price));

        // Joins non-empty modifier names with ", ". For example, names "Cheese", "" and "Onion"
        // give "Cheese, Onion", because the separator is added only once the builder already holds
        // text.
        StringBuilder modifiers = new StringBuilder();
        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!modifier.getName().isEmpty()) {
                if (!TextUtils.isEmpty(modifiers)) modifiers.append(", ");
                modifiers.append(modifier.getName());
            }

        }

        // Tapping the card passes the favorite to presenter.addFavorite and logs the click with
        // the favorite's stored price, not with the price argument shown on the card.
        container.setOnClickListener(view -> {
            presenter.addFavorite(favorite);
            AnalyticsHost.events.logItemClick(context, item, null, favorite.getAttributes().getPrice());
        });

        // The card style follows the configured home screen design.
        String homeScreenDesign = AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign();
        // homeScreenDesign must be non-null, since switching on a null String throws
        // NullPointerException. Any value other than the three named cases gets the same look as
        // "option-1".
        switch (homeScreenDesign) {
            case "option-1":
                this.price.setTypeface(FontManager.getPrimaryTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;
            case "option-2":
                this.price.setTypeface(FontManager.getPrimaryTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;
            // Only "option-3" shows the bottom buttons row and uses the secondary typeface for the
            // price.
            case "option-3":
                this.price.setTypeface(FontManager.getSecondaryTypeface());
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;
            default:
                this.price.setTypeface(FontManager.getPrimaryTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;

        }

        // Sets the heart's starting state from the cached favorites before any click.
        onItemFavorited(item);

        // The presenter gets the item before the sign-in check, so the item is selected on both
        // paths.
        favoriteContainer.setOnClickListener(v -> {
            presenter.selectMenuItem(item);
            MenuCategory category = presenter.findCategoryForItem(item);
            // A signed-in user gets the loading dialog and a flipped heart, then the cart is
            // hidden and the handler returns before the sign-in path.
            if (isSignedIn) {
                ((MainActivity) context).showLoadingDialog();
                // The icon chosen here is the reverse of what onItemFavorited picks for the same
                // cache contents: an item already in favorites gets the empty heart, and any other
                // item gets the filled heart.
                if (AppCache.getInstance().getFavorites().contains(item.getId())) {
                    favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                    favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart);
                    favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }


                presenter.setCartVisible(false);
                return;
            }

            // A guest goes to SignInActivity only when the item's category is found. The category
            // and item are stored in AppCache first, and the intent carries the boolean extra
            // "favorite_home" set to true. With no category the click does nothing more.
            if (category != null) {
                AppCache.getInstance().setFavoriteMenuCategory(category);
                AppCache.getInstance().setFavoriteMenuItem(item);
                Intent intent = new Intent(context, SignInActivity.class);
                intent.putExtra("favorite_home", true);
                context.startActivity(intent);
            }
        });

        // Menu-only mode gives the button the disabled oval background, but the sold-out check
        // further down decides whether the button is enabled.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            addToCart.setBackgroundResource(R.drawable.background_oval_disabled);
        } else {
            addToCart.setBackgroundResource(R.drawable.background_oval);
        }
        // A new listener is set on each bind, replacing the one from the holder's previous item.
        addToCart.setOnClickListener(new AddToCartListener(this, item, favorite));

        // For example, an oldPrice of 12.5 is formatted, struck through from index 0 to its full
        // length, and shown. An oldPrice of 0 or less clears the text and hides the view, so a
        // reused holder drops the previous card's old price.
        if (oldPrice > ZERO) {
            SpannedString priceString = PriceFormatter2.format(oldPrice);
            SpannableString spannableString = new SpannableString(priceString);
            spannableString.setSpan(new StrikethroughSpan(), ZERO, priceString.length(), ZERO);
            this.oldPrice.setText(spannableString);
            this.oldPrice.setVisibility(View.VISIBLE);
        } else {
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);
        }

        // The card counts as sold out when an order store is set and its id is in
        // outOfStockStores. Then the image gets the soldout color filter, the sold-out views
        // appear, and the add button is tinted disabled and turned off. With no order store id the
        // card is always treated as in stock.
        if (AppCache.getOrderStoreId() != null && outOfStockStores.contains(AppCache.getOrderStoreId())) {
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);
            a_2.setTranslatedText("sold_out", "SOLD OUT", soldout);
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToCart.setEnabled(false);
        } else {
            // Resets every property the sold-out branch changes, including a transparent filter on
            // the image, since the holder may last have shown a sold-out item.
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            addToCart.setEnabled(true);
            image.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_tint)));
        }

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Called from the constructor, so the button label is set once per holder rather than on
        // each bind.
        a_2.setTranslatedText("add_to_bag", "Add to Bag", addToCart);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showDialogMessage(String title, String message) {

    }

    @Override
    public void showWarning(String errorMessage) {

    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void onNoItems() {

    }

    /**
     * Does nothing when no context is held. Otherwise it builds an AddToCartAction for the item
     * with the shared TaskExecutor and posts it to that executor's main executor.
     */
    @Override
    public void onItemSelected(MenuItem item) {
        Context context = this.context;
        if (context != null) {
            TaskExecutor executor = TaskExecutor.getInstance();
            AddToCartAction addToCardAction = new AddToCartAction(executor, item, context);
            executor.getMainExecutor().execute(addToCardAction);
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onCategorySelected(MenuCategory category) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSearchResult(boolean found, String msg) {

    }

    @Override
    public void onImageLoaded(MenuItem menuItem, ImageView menuItemImageView) {

    }

    @Override
    public void onModifiersChanged(int itemIndex, List<ComponentModifierItem> modifiers, int optionIndex, int optionListId) {

    }

    @Override
    public void onComponentsLoaded(int itemIndex, List<ComponentModifierItem> components, int optionId) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onItemRemoved(MenuItem item) {

    }

    @Override
    public void onItemUpdated(MenuItem item) {

    }

    @Override
    public void onItemMoved(MenuCategory targetCategory, MenuItem menuItem) {

    }

    @Override
    public void onItemAdded(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void onTotalChanged(double price) {

    }

    @Override
    public void onLoadFailed2(String msg) {

    }

    @Override
    public void onInfo(String message) {

    }

    @Override
    public void onWarning(String errorMessage) {

    }

    @Override
    public void setPresenter(MenuPresenter presenter) {
    }

    @Override
    public void onCategoryChanged(int index, MenuCategory newCategory) {

    }

    @Override
    public void onCheckChanged(boolean active, int itemId) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onItemPriced(MenuItem item, MenuCategory category, double price, int itemPosition) {

    }

    /**
     * Shows the filled heart only when the holder was created signed in and the cached favorites
     * contain the item's id. In every other case, including guests, it shows the empty heart.
     */
    @Override
    public void onItemFavorited(MenuItem menuItem) {
        if (isSignedIn && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }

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
    public void onPageChanged(int pageIndex) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onModifiersLoaded(boolean success, List modifierCategories) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onStoreLoaded(Store store) {

    }

    @Override
    public void onPairResult(String itemId, String warning) {

    }

    /**
     * Returns an empty string for every key. This holder sets its own button label through
     * setupTranslations instead.
     */
    @Override
    public String translate(String key) {
        return "";
    }

    /**
     * Accepts analytics events but records nothing; bind logs the card's click directly through
     * AnalyticsHost.
     */
    @Override
    public void logEvent(String title, HashMap<String, String> values, String fireBaseKey, double amount) {

    }
}
