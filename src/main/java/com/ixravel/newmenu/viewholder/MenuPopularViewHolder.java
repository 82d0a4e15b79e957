/*
 * Binds one menu item into a card in a list of popular items and relays the card's taps. The
 * constructor attaches the views through ButterKnife and sets the add-button label once. For each
 * item, bind then fills the image, name, prices, favorite heart, sold-out state and layout style,
 * reading the store id, favorites, auth state and app attributes from shared singletons. Each bind
 * replaces the click handlers, so they always act on the item passed to the latest bind. Of its
 * MenuView methods, onItemSelected queues an add-to-cart action and onItemFavorited paints the
 * heart.
 */
package com.ixravel.newmenu.viewholder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuView;
import app.menu.MenuPresenter;

import tasks.TaskExecutor;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import listeners.AddToBagListener;

import analytics.MenuItemEvents;

import cart.AddToCartAction;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;

public class MenuPopularViewHolder extends RecyclerView.ViewHolder implements MenuView {
    public Context context;
    public MenuPresenter presenter;

    /**
     * Zero, used as the start index of the strikethrough span on the old price.
     */
    public static final int NONE = 0;
    /**
     * Refreshed from AuthManager at the start of each bind. The favorite click handler reads it at
     * tap time, and onItemFavorited reads it to choose the heart, so bind must set it before
     * calling onItemFavorited.
     */
    public boolean favoritesEnabled;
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

    @BindView(com.tazaj.tazaapp.R.id.add)
    public TextView addToBag;

    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;

    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;

    @BindView(R.id.soldout)
    public TextView soldout;

    @BindView(R.id.old_price)
    public TextView oldPrice;

    /**
     * ButterKnife.bind must run before setupTranslations, because that call writes into addToBag,
     * which is null until the views are bound. The kept context is used for Glide, for colors and
     * for the MainActivity cast in the favorite handler.
     */
    public MenuPopularViewHolder(Context context, MenuPresenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        setupTranslations();
    }

    /**
     * Every view is set in both branches of each choice because RecyclerView reuses holders; a
     * branch that left a view alone would keep the previous item's state. newPrice is the price
     * shown on the card, while price1, read for the current store, goes to the add-to-bag listener
     * and to click analytics. An oldPrice above zero adds a struck-out former price, and outlets
     * lists the store ids where the item is sold out.
     */
    public void bind(MenuItem menuItem, ArrayList<String> outlets, double oldPrice, double newPrice) {
        favoritesEnabled = AuthManager.getInstance().isEnabled();
        String imageUrl = menuItem.getAttributes().getImage();
        // The null check comes first so the string calls cannot throw. A missing, empty, literal
        // "null" (in any case) or default-image URL is swapped for one fixed fallback, so Glide
        // always gets a URL.
        if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png")) {
            imageUrl = "https://cdn.menu-images.example/system/default-image.png";
        }
        double price1 = menuItem.getAttributes().getPrice(AppCache.getStoreId());
        // Memory caching stays on and DiskCacheStrategy.ALL stores both the fetched and the
        // transformed image, so scrolling back to a card can load it from cache.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform())
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        // On failure both the shimmer and the image are hidden, leaving the card
                        // without a picture. Returning false lets Glide continue its normal error
                        // handling.
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the image view
                        // itself.
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(image);
        name.setText(menuItem.getAttributes().getName());
        price.setText(PriceFormatter2.formatPrice(newPrice));
        // Combos never show the heart, and no heart is shown while AuthManager reports favorites
        // as disabled.
        favoriteCard.setVisibility(favoritesEnabled && !menuItem.isCombo ? View.VISIBLE : View.GONE);
        // Resets the heart for this item so a reused holder does not keep the last item's state.
        onItemFavorited(menuItem);
        // The tap flips the heart from the cached favorites list: an id already present shows the
        // empty heart, and a missing id shows the filled one. When favorites are enabled the
        // context must be a MainActivity, or the cast throws ClassCastException.
        favoriteContainer.setOnClickListener(view -> {
            presenter.selectMenuItem(menuItem);
            if (favoritesEnabled) {
                ((MainActivity) context).showLoadingDialog();
                if (AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
                    favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                    favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart);
                    favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }
                presenter.selectMenuItem(menuItem);
                presenter.setCartVisible(false);
            }

        });
        // Menu-only apps get the disabled oval. The click listener is still attached, and the
        // sold-out check below sets the button's enabled state and tint on its own.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            addToBag.setBackgroundResource(R.drawable.background_oval_disabled);
        } else {
            addToBag.setBackgroundResource(R.drawable.background_oval);
        }
        // AddToBagListener gets this holder, so add-to-bag reaches onItemSelected.
        addToBag.setOnClickListener(new AddToBagListener(this, menuItem, price1));
        container.setOnClickListener(view -> {
            presenter.showSnackbar(menuItem.getId());
            MenuItemEvents.INSTANCE.logItemClick(context, menuItem, null, price1);
        });

        // The double parameter oldPrice shadows the TextView field of the same name, hence
        // this.oldPrice. Example: a formatted old price six characters long gets a
        // StrikethroughSpan from index NONE, which is 0, to 6 with no flags, striking out the
        // whole text.
        if(oldPrice > 0) {
            SpannedString oldPriceSpanned = PriceFormatter2.formatPrice(oldPrice);
            SpannableString spannableString = new SpannableString(oldPriceSpanned);
            spannableString.setSpan(
                    new StrikethroughSpan(),
                    MenuPopularViewHolder.NONE,
                    oldPriceSpanned.length(),
                    0
            );
            this.oldPrice.setText(spannableString);
            this.oldPrice.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared, not just hidden, so a reused holder cannot show a stale price.
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);
        }
        // Items listed for the current store are shown as sold out and can't be added
        if (AppCache.getStoreId() == null || !outlets.contains(AppCache.getStoreId())) {
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            addToBag.setEnabled(true);
            image.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_tint)));
        } else {
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);
            // The label is set on each bind of a sold-out item, using the key sold_out with SOLD
            // OUT as the fallback.
            com.checkout.frames.di.component.a_2.setTranslatedText("sold_out", "SOLD OUT", soldout);
            // The image takes the soldout tint and the button is disabled; a disabled Android view
            // gets no clicks, so AddToBagListener is not reached.
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToBag.setEnabled(false);
        }

        // A Java switch on a null String throws NullPointerException, so the home screen design
        // attribute must be set. Example: "option-3" shows the bottom button row with the
        // alternate price typeface and a 1 px stroke; "option-2" keeps the stroke but hides the
        // row; any other value hides the row, removes the stroke and clears the card background.
        switch (AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign()) {
            case "option-3":
                price.setTypeface(FontManager.getAltTypeface());
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;
            case "option-2":
                price.setTypeface(FontManager.getTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;
            default:
                price.setTypeface(FontManager.getTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;
        }
    }

    @Override
    public String translate(String key) {
        return "";
    }

    @Override
    public void showDialogMessage(String title, String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onMenuLoaded() {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onMenuItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    /**
     * With a null context nothing is added. Otherwise an AddToCartAction for the item is handed to
     * the shared TaskExecutor's executor instead of being run inline.
     */
    @Override
    public void onItemSelected(MenuItem item) {
        if(context != null) {
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            taskExecutor.getExecutor().execute(new AddToCartAction(taskExecutor, item, context));
        }
    }

    @Override
    public void onTotalChanged(double price) {

    }

    @Override
    public void onItemAdded(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void onItemMoved(MenuCategory from, MenuItem menuItem) {

    }

    @Override
    public void onItemRemoved(MenuItem menuItem) {

    }

    @Override
    public void onItemPriced(MenuItem menuItem, MenuCategory category, double newPrice, int quantity) {

    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void onModifiersChanged(int position, List<ComponentModifierItem> options, int size, int adapterPosition) {

    }

    @Override
    public void onModifiersLoaded(boolean firstLoad, List combos) {

    }
    @Override
    public void onInfo(String info) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onNoItems() {

    }

    @Override
    public void onComponentsLoaded(int position, List<ComponentModifierItem> options, int size) {

    }

    @Override
    public void onCategorySelected(MenuCategory category) {
    }

    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onCategoryChanged(int position, MenuCategory category) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onLoadFailed2(String message) {

    }

    @Override
    public void onItemDetailOpened(MenuItem menuItem) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void onSearchResult(boolean empty, String query) {

    }

    @Override
    public void onCheckChanged(boolean checked, int itemCount) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void onImageLoaded(MenuItem item, ImageView imageView) {

    }

    /**
     * The heart is filled only when favorites are enabled and the item's id is in the cached
     * favorites. Every other case, including favorites being disabled, shows the empty heart with
     * its own tint.
     */
    @Override
    public void onItemFavorited(MenuItem menuItem) {
        if(favoritesEnabled && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> props, String viewName, double value) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> menus) {

    }

    @Override
    public void onCampaignSelected(Campaign menus) {

    }

    @Override
    public void onPopularItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onFavoritesLoaded(boolean empty, ArrayList<Favorite> menuItems) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStoreLoaded(Store store) {

    }

    @Override
    public void setPresenter(MenuPresenter presenter) {

    }

    @Override
    public void onPairResult(String results, String query) {

    }

    /**
     * Called once from the constructor, so the add-button label is set once per holder, not on
     * each bind. It passes the key add_to_bag with the fallback Add to Bag.
     */
    @Override
    public void setupTranslations() {
        com.checkout.frames.di.component.a_2.setTranslatedText("add_to_bag", "Add to Bag", addToBag);
    }
}
