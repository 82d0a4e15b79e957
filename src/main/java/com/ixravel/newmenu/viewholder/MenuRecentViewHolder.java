/*
 * Binds one menu item into a card in a recycler list. bindItem fills the image, name, price,
 * struck-through old price, favorite heart, sold-out state and add button, and attaches the click
 * handlers. The class also implements MenuView so it can pass itself to AddToBagListener. Of its
 * callbacks, only onItemSelected and onItemFavorited do any work: the first queues an
 * AddToCartAction on the shared TaskExecutor, and the second paints the heart from the cached
 * favorites. bindItem stores the login state in loggedIn before it calls onItemFavorited, so the
 * heart follows the state read during the latest bind. Holders are reused for other items, so each
 * branch sets visibility and styling both ways.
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
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import cart.AddToCartAction;

import analytics.AnalyticsHost;

import app.core.AuthManager;
import app.core.AppCache;
import app.core.PriceFormatter2;

import tasks.TaskExecutor;

public class MenuRecentViewHolder extends RecyclerView.ViewHolder implements MenuView {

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
    @BindView(R.id.add)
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
     * Used for Glide, color lookups, starting SignInActivity and the cart action. When a logged-in
     * user taps the favorite, the click handler casts it to MainActivity, so in that case it must
     * be that activity.
     */
    public Context context;
    public MenuPresenter presenter;
    /**
     * Login snapshot taken at the start of each bindItem. It stays false until the first bind, so
     * an earlier onItemFavorited call always shows the empty heart.
     */
    public boolean loggedIn;

    /**
     * ButterKnife.bind must run before setupTranslations, because that call writes into addToBag,
     * which has no view until binding fills it.
     */
    public MenuRecentViewHolder(Context context,MenuPresenter presenter,View itemView) {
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
        com.checkout.frames.di.component.a_2.setTranslatedText("add_to_bag", "Add to Bag", addToBag);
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

    @Override
    public void onItemAdded(MenuCategory category, MenuItem item) {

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

    /**
     * Fails fast through the Kotlin null check when menuItem is null. If no context is held it
     * does nothing; otherwise it builds an AddToCartAction and hands it to the executor held by
     * the TaskExecutor singleton.
     */
    @Override
    public void onItemSelected(MenuItem menuItem) {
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
     * Reads the loggedIn field, not AuthManager, so the result depends on the latest bindItem. The
     * filled heart is shown only when the user is logged in and the cached favorites contain the
     * item id; every other case gets the empty heart and its other tint.
     */
    @Override
    public void onItemFavorited(MenuItem menuItem) {
        if (this.loggedIn && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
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

    /**
     * Flag value passed to setSpan for the old-price strikethrough; zero requests no extra span
     * flags.
     */
    public static final int defaultValue = 0;

    /**
     * itemPrice is the shown price, and itemOldPrice above zero adds a struck-through old price.
     * storesStockList holds the store ids where the item counts as sold out, and it is checked
     * against the current order store.
     */
    public void bindItem(final MenuItem item, ArrayList<String> storesStockList, double itemOldPrice, double itemPrice){


        // Read once per bind; the favorite click handler below also uses this value and does not
        // re-check it when tapped.
        this.loggedIn = AuthManager.getInstance().isLoggedIn();


        // Sets image item
        String image = item.getAttributes().getImage();
        // The null test comes first so the later string calls cannot hit null. A literal "null" in
        // any case, an empty string, or any path containing default-image.png all fall back to the
        // shared default image URL.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.menu-platform.example/system/default-image.png";
        }


        // Memory cache is kept and every disk cache variant is stored. The request centers the
        // image inside its view without cropping.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(image).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.apply(RequestOptions.centerInsideTransform()).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        // The shimmer loader is hidden on both outcomes. On failure the image view
                        // collapses with GONE, so the card loses its image space.
                        loader.setVisibility(View.GONE);
                        MenuRecentViewHolder.this.image.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal handling of the
                        // target after this listener runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        MenuRecentViewHolder.this.image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(MenuRecentViewHolder.this.image);


        // Sets item name
        final double totale = item.getAttributes().getPrice(AppCache.getOrderStoreId());
        name.setText(item.getAttributes().getName());
        price.setText(PriceFormatter2.formatPrice(itemPrice));
        // The card tap records the item view with totale, the item's own price for the order
        // store, and not the itemPrice shown on the card.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSnackbar(item.getId());
                AnalyticsHost.events.trackItemView(context,item,null,totale);

            }
        });

        // Favorites
        if (loggedIn && !item.isCombo) {
            favoriteCard.setVisibility(View.VISIBLE);
        } else {
            favoriteCard.setVisibility(View.GONE);
        }
        // Runs after loggedIn is set at the top of bindItem, so the heart matches this bind's
        // login state even when the favorite card is hidden.
        onItemFavorited(item);


        // Each bind replaces the listener, so a reused holder never acts on the item it showed
        // before.
        favoriteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before the logged-out branch reads presenter.getSelectedItem(), so that
                // read happens after this item is passed to the presenter.
                presenter.selectMenuItem(item);
                if (loggedIn) {
                    ((MainActivity) context).showLoadingDialog();
                    // Flips the icon to the opposite of the current cache membership as soon as it
                    // is tapped. The favorites cache itself is not changed here.
                    if (AppCache.getInstance().getFavorites().contains(item.getId())) {
                        favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                        favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                    } else {
                        favoriteIcon.setImageResource(R.drawable.ic_heart);
                        favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    }
                    presenter.setCartVisible(false);
                } else {
                    // When logged out, the selected category and item are parked in AppCache and
                    // sign-in opens with the favorite_home flag set.
                    AppCache.getInstance().setFavoriteMenuCategory(presenter.getSelectedCategory());
                    AppCache.getInstance().setFavoriteMenuItem(presenter.getSelectedItem());
                    Intent intent = new Intent(context, SignInActivity.class);
                    intent.putExtra("favorite_home", true);
                    context.startActivity(intent);
                }
            }
        });

        // Example: 12.5 is formatted and struck through across its whole length. A value of 0 or
        // below takes the else branch, which clears and hides the field so a recycled card shows
        // no stale old price.
        if(itemOldPrice>0){
            SpannedString sp = PriceFormatter2.formatPrice(itemOldPrice);
            SpannableString spanString = new SpannableString(sp);
            spanString.setSpan(new StrikethroughSpan(), 0, spanString.length(), defaultValue);
            this.oldPrice.setText(spanString);
            this.oldPrice.setVisibility(View.VISIBLE);
        }
        else{
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);
        }

        // Sets sold out state
        if (AppCache.getOrderStoreId() != null && storesStockList.contains(AppCache.getOrderStoreId())) {
            // Sold out only when an order store is set and its id is in storesStockList. The item
            // image is tinted and the add button is greyed out and disabled.
            this.ivSoldout.setVisibility(View.VISIBLE);
            this.soldout.setVisibility(View.VISIBLE);
            com.checkout.frames.di.component.a_2.setTranslatedText("sold_out", "SOLD OUT", soldout);
            // color states
            this.image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.soldout));
            this.addToBag.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.disabled_tint)));
            this.addToBag.setEnabled(false);
        } else {
            this.ivSoldout.setVisibility(View.GONE);
            this.soldout.setVisibility(View.GONE);
            // Undoes every sold-out change so a recycled holder that last showed a sold-out item
            // appears normal.
            this.image.clearColorFilter();
            this.addToBag.setBackgroundTintList(null);
            this.addToBag.setEnabled(true);
        }
        // In menu-only mode the add button gets the disabled background
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            // Runs after the sold-out block on every bind, so the add button's background drawable
            // always comes from the menu-only setting.
            this.addToBag.setBackgroundResource(R.drawable.background_oval_disabled);
        } else {
            this.addToBag.setBackgroundResource(R.drawable.background_oval);
        }

        // The listener gets this holder and totale. It is attached even when the button was
        // disabled above.
        addToBag.setOnClickListener(new listeners.AddToBagListener(this, item,totale));

        // "option-3" shows the bottom buttons with the accent price font and a 1-pixel border.
        // "option-2" hides them but keeps the border. Any other value hides them, removes the
        // border and clears the card background.
        switch (AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign()) {
            case "option-3":
                price.setTypeface(FontManager.getAccentTypeface());
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;

            case "option-2":
                price.setTypeface(FontManager.getRegularTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;

            default:
                price.setTypeface(FontManager.getRegularTypeface());
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0); // remove border stroke for cards
                container.setBackground(null);
        }
    }

}
