/*
 * Shows the menu items of one category as cards in a RecyclerView. onCreateViewHolder inflates the
 * card layout and looks up every child view into a binding, throwing if any is absent.
 * onBindViewHolder passes the item at each position, the shared category and the three callbacks
 * to ItemViewHolder.bind. bind fills in the text, prices, favorite heart and sold-out banner from
 * the item and from global state read through AppCache, AuthManager and LocaleManager, then
 * attaches click listeners that forward to the callbacks. menuItems is a public, non-final array,
 * so the row count follows whichever array is stored at the time.
 */
package menu;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.checkout.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.views.SlantedTextView;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;
import app.core.PriceFormatter;

import databinding.ItemMenuItemNewBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.order.nav.MultiActionClickListener;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ItemViewHolder> {

    @NotNull
    public final MenuCategory menuCategory;
    @NotNull
    public MenuItem[] menuItems;
    /**
     * Receives the category and the item when the card container or the image is tapped; both
     * listeners are built in bind.
     */
    @NotNull
    public final Function2<MenuCategory, MenuItem, Unit> onSelect;
    /**
     * Passed to FavoriteClickListener together with the holder, item and category; bind never
     * calls it directly.
     */
    @NotNull
    public final Function3<Boolean, MenuCategory, MenuItem, Unit> onAddRemoveFavorite;
    /**
     * Passed to AddToCartClickListener with the holder, the item and the store-specific price that
     * bind computes.
     */
    @NotNull
    public final Function4<ImageView, MenuItem, Double, Integer, Unit> onAddToCart;

    /**
     * The callbacks are accepted with wildcard types so that callers can pass more general
     * functions.
     */
    public MenuItemAdapter(@NotNull MenuCategory menuCategory, @NotNull MenuItem[] menuItems,
            @NotNull Function2<? super MenuCategory, ? super MenuItem, Unit> onSelect,
            @NotNull Function3<? super Boolean, ? super MenuCategory, ? super MenuItem, Unit> onAddRemoveFavorite,
            @NotNull Function4<? super ImageView, ? super MenuItem, ? super Double, ? super Integer, Unit> onAddToCart) {
        this.menuCategory = menuCategory;
        this.menuItems = menuItems;
        // Unchecked casts narrow the wildcard types to the exact types that bind takes, so the
        // fields can be handed straight through.
        this.onSelect = (Function2<MenuCategory, MenuItem, Unit>) onSelect;
        this.onAddRemoveFavorite = (Function3<Boolean, MenuCategory, MenuItem, Unit>) onAddRemoveFavorite;
        this.onAddToCart = (Function4<ImageView, MenuItem, Double, Integer, Unit>) onAddToCart;
    }

    /**
     * Holds one card's binding and the two heart tint colors, which are parsed once per holder
     * rather than on every bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;

        @NotNull
        public final ItemMenuItemNewBinding binding;
        public final int defaultColor;
        public final int favoriteColor;

        public ItemViewHolder(@NotNull ItemMenuItemNewBinding binding) {
            super(binding.root);
            this.binding = binding;
            // favoriteColor tints the heart when the item is a favorite and defaultColor tints it
            // otherwise; both are applied as color filters on favoriteIcon.
            this.favoriteColor = Color.parseColor("#F22424");
            this.defaultColor = Color.parseColor("#DEDEDE");
        }

        /**
         * Every view state that can vary (visibility, text, color filter, tint, enabled) is set in
         * both branches of each choice. A recycled holder therefore never keeps the previous
         * item's look. The price is computed once and shared by the price text and both click
         * listeners, so all three use the same value.
         */
        public void bind(
                MenuCategory menuCategory,
                MenuItem menuItem,
                Function2<MenuCategory, MenuItem, Unit> onSelect,
                Function3<Boolean, MenuCategory, MenuItem, Unit> onAddRemoveFavorite,
                Function4<ImageView, MenuItem, Double, Integer, Unit> onAddToCart
        ) {

            TypedValue typedValue = new TypedValue();
            // Reads the colorPrimary theme attribute. getColor falls back to its default of 0 when
            // the attribute gives no color, and the pooled TypedArray is recycled immediately
            // after the read.
            TypedArray a = itemView.getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
            int primaryColor = a.getColor(0, 0);
            a.recycle();

            // The primary tint is used for an orderable add-to-bag button, and the disabled tint
            // for menu-only mode or a sold-out item.
            ColorStateList primaryColorStateList = ColorStateList.valueOf(primaryColor);
            ColorStateList disabledColorStateList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.getContext(), com.tazaj.tazaapp.R.color.disabled_tint));

            int soldOutColor = ContextCompat.getColor(itemView.getContext(), com.tazaj.tazaapp.R.color.soldout);
            // Sold-out items get a tinted image, and any other item has the filter set to the
            // transparent color so that a recycled view loses a previous sold-out tint.
            int transparentColor = ContextCompat.getColor(itemView.getContext(), com.tazaj.tazaapp.R.color.transparent);

            binding.root.setOnLongClickListener(NoOpLongClickListener.INSTANCE);

            // Bind favorite icon
            binding.favoriteIcon.setColorFilter(AppCache.getInstance().getFavorites().contains(menuItem.getId()) ? favoriteColor : defaultColor);

            // ItemPrice
            double itemPrice = menuItem.getPrice(AppCache.getOrderStoreId());

            // Bind Container click listener
            binding.container.setOnClickListener(new CategoryItemClickListener(onSelect, menuCategory, menuItem, this, itemPrice));

            // Bind Image click listener
            binding.imageItem.setOnClickListener(new MultiActionClickListener(onSelect, menuCategory, menuItem, 1));

            // Load item image
            String image = menuItem.getImage();
            // Falls back to the fixed default image URL when the image is null, empty, the text
            // "null" in any case, or already names default-image.png. Otherwise
            // PriceFormatter.getImageUrl builds the address from the stored value.
            String imageUrl = !(image == null || image.equalsIgnoreCase("null") || image.isEmpty() ||
                    image.toLowerCase().contains("default-image.png"))
                    ? PriceFormatter.getImageUrl(image) : "https://cdn.menu-assets.example/system/default-image.png";

            // Glide is allowed to use both the memory cache and the full disk cache, crops to the
            // view's bounds, and reports load events to ImageLoadListener with this holder.
            // Loading into the same ImageView replaces any earlier request for a recycled card.
            Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                    .addListener(new ImageLoadListener(this))
                    .into(binding.imageItem);

            // Bind Description
            String itemDescriptionText = menuItem.getDescription(LocaleManager.getInstance().getLanguage());
            // Shows a blank description for null, empty or "null" (any case), so no placeholder
            // word reaches the screen.
            binding.itemDescription.setText(
                    itemDescriptionText == null || itemDescriptionText.isEmpty() || itemDescriptionText.equalsIgnoreCase("null") ? ""
                            : itemDescriptionText);

            // Item Calories
            String calories = menuItem.getCalories();
            int calorieCount = menuItem.getCalorieCount();
            // The calories text is used unless it is null, empty, or trims to "null" or "0". In
            // those cases the numeric calorieCount is used, and a count of 0 gives an empty label.
            // For example, calories "" with count 250 gives "250 cal" from the default template,
            // while calories " 120 " is inserted untrimmed, because trim is used only in the
            // comparisons.
            String caloriesLabel =
                    calories == null || calories.isEmpty() || calories.trim().equals("null") || calories
                            .trim().equals("0")
                            ? (calorieCount == 0 ? ""
                            : androidx.recyclerview.widget.Translations.translate("calories_label", "(x) cal",
                                    "getInstance().getTransla\u2026ALORIES_LABEL, \"(x) cal\")")
                                    .replace("(x)", String.valueOf(calorieCount)))
                            : androidx.recyclerview.widget.Translations.translate("calories_label", "(x) cal",
                                    "getInstance().getTransla\u2026ALORIES_LABEL, \"(x) cal\")")
                                    .replace("(x)", calories);
            // An empty label hides the whole calories card with GONE, so it takes no space.
            if (!caloriesLabel.isEmpty()) {
                binding.cvCalories.setVisibility(View.VISIBLE);
                binding.itemCalories.setText(caloriesLabel);
            } else {
                binding.cvCalories.setVisibility(View.GONE);
            }

            // Bind Price
            binding.itemPrice.setText(PriceFormatter.formatPrice(itemPrice));
            // The price text is always set but is hidden with INVISIBLE, which keeps its space,
            // when the store price is not positive. For example, 0.0 hides it and 4.5 shows it.
            binding.itemPrice.setVisibility(itemPrice > 0.0 ? View.VISIBLE : View.INVISIBLE);

            // Bind Title
            binding.itemName.setText(menuItem.getName(LocaleManager.getInstance().getLanguage()));

            // bind favorite icon new
            binding.favoriteCard.setVisibility(AuthManager.getInstance().isLoggedIn() && !menuItem.isCombo ? View.VISIBLE : View.INVISIBLE);
            // This second tint replaces the one set earlier in bind. The heart turns favoriteColor
            // only for a logged-in user, a non-combo item and an id found in the cached favorites.
            binding.favoriteIcon.setColorFilter(AuthManager.getInstance().isLoggedIn() && !menuItem.isCombo && AppCache.getInstance().getFavorites().contains(menuItem.getId()) ? favoriteColor : defaultColor);
            binding.favoriteContainer.setOnClickListener(new FavoriteClickListener(this, menuItem, onAddRemoveFavorite, menuCategory));

            // bind add btn new
            binding.addToBag.setText(AppCache.getInstance().translateWithFallback("add_to_bag", "Add to Bag"));
            // Menu-only mode gives the button the disabled tint; otherwise the drawable background
            // is set. The sold-out block below sets the tint again, so the final tint is decided
            // there.
            if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                binding.addToBag.setBackgroundTintList(disabledColorStateList);
            } else {
                binding.addToBag.setBackgroundResource(com.tazaj.tazaapp.R.drawable.background_add_to_bag);
            }
            // The listener receives the same itemPrice that is shown in the price text.
            binding.addToBag.setOnClickListener(new AddToCartClickListener(this, onAddToCart, menuItem, itemPrice));

            // Bind Slanted View Direction
            if (LocaleManager.getInstance().isRightToLeft()) binding.stvSoldout.setDirection(0);
            else binding.stvSoldout.setDirection(1);
            // A positive list price is shown as struck-through old price text, and the discount
            // indicator is shown. Otherwise both are removed with GONE.
            if (menuItem.getListPrice() > 0.0) {
                SpannedString listPrice = PriceFormatter.formatPrice(menuItem.getListPrice());
                SpannableString spannableString = new SpannableString(listPrice);
                // The strikethrough span covers the whole formatted text, from index 0 to its
                // length.
                spannableString.setSpan(new StrikethroughSpan(), 0, listPrice.length(), 0);
                binding.oldPrice.setText(spannableString);
                binding.oldPrice.setVisibility(View.VISIBLE);
                binding.discountIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.oldPrice.setVisibility(View.GONE);
                binding.discountIndicator.setVisibility(View.GONE);
            }

            // Item Out of stock
            boolean orderButtonEnable = true;
            // An item counts as sold out only when an order store id is set and appears in the
            // item's out-of-stock locations. A null store id always takes the in-stock branch.
            if (AppCache.getOrderStoreId() != null && menuItem.getOutOfStockLocations().contains(
                    AppCache
                            .getOrderStoreId()
            )) {
                binding.stvSoldout.setSlantedText(
                        AppCache.getInstance().translateWithFallback("sold_out", "SOLD OUT"));
                binding.stvSoldout.setVisibility(View.VISIBLE);
                // This flag is the only thing that disables the button. Menu-only mode changes the
                // tint but leaves the button enabled, so its taps still reach the add-to-cart
                // listener.
                orderButtonEnable = false;
                // add image tint
                binding.imageItem.setColorFilter(soldOutColor);
                binding.addToBag.setBackgroundTintList(disabledColorStateList);
            } else {
                binding.imageItem.setColorFilter(transparentColor);
                // An in-stock item gets the primary tint unless the app is menu-only, matching the
                // choice made before the sold-out check.
                binding.addToBag.setBackgroundTintList(AppCache.getInstance().getApplication().getAttributes().getMenuOnly() ? disabledColorStateList : primaryColorStateList);
                binding.stvSoldout.setVisibility(View.GONE);
            }
            binding.addToBag.setEnabled(orderButtonEnable);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions at or beyond the array length are not bound, so such a holder keeps whatever
        // it showed before.
        if (position < menuItems.length)
            holder.bind(this.menuCategory, this.menuItems[position], this.onSelect, this.onAddRemoveFavorite, this.onAddToCart);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.tazaj.tazaapp.R.layout.item_menu_item_new, parent, false);

        // Look up every child view; the id of the first missing one is reported
        int missingId = com.tazaj.tazaapp.R.id.add_to_bag;
        // Each lookup runs only if every earlier one succeeded, and missingId is advanced before
        // each lookup. If a lookup returns null, the nesting ends and missingId still names that
        // view.
        AppCompatButton addToBag = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.add_to_bag);
        if (addToBag != null) {
            missingId = com.tazaj.tazaapp.R.id.container;
            ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.container);
            if (container != null) {
                missingId = com.tazaj.tazaapp.R.id.cv_calories;
                MaterialCardView cvCalories = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.cv_calories);
                if (cvCalories != null) {
                    missingId = com.tazaj.tazaapp.R.id.discount_indicator;
                    ImageView discountIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.discount_indicator);
                    if (discountIndicator != null) {
                        missingId = com.tazaj.tazaapp.R.id.favorite_card;
                        FrameLayout favoriteCard = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.favorite_card);
                        if (favoriteCard != null) {
                            missingId = com.tazaj.tazaapp.R.id.favorite_container;
                            RelativeLayout favoriteContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                    com.tazaj.tazaapp.R.id.favorite_container);
                            if (favoriteContainer != null) {
                                missingId = com.tazaj.tazaapp.R.id.favorite_icon;
                                AppCompatImageView favoriteIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                        com.tazaj.tazaapp.R.id.favorite_icon);
                                if (favoriteIcon != null) {
                                    missingId = com.tazaj.tazaapp.R.id.image_item;
                                    AppCompatImageView imageItem = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                            com.tazaj.tazaapp.R.id.image_item);
                                    if (imageItem != null) {
                                        missingId = com.tazaj.tazaapp.R.id.item_calories;
                                        AppCompatTextView itemCalories = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                com.tazaj.tazaapp.R.id.item_calories);
                                        if (itemCalories != null) {
                                            missingId = com.tazaj.tazaapp.R.id.item_description;
                                            AppCompatTextView itemDescription = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    com.tazaj.tazaapp.R.id.item_description);
                                            if (itemDescription != null) {
                                                missingId = com.tazaj.tazaapp.R.id.item_name;
                                                AppCompatTextView itemName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        com.tazaj.tazaapp.R.id.item_name);
                                                if (itemName != null) {
                                                    missingId = com.tazaj.tazaapp.R.id.item_price;
                                                    AppCompatTextView itemPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            com.tazaj.tazaapp.R.id.item_price);
                                                    if (itemPrice != null) {
                                                        missingId = com.tazaj.tazaapp.R.id.old_price;
                                                        AppCompatTextView oldPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                com.tazaj.tazaapp.R.id.old_price);
                                                        if (oldPrice != null) {
                                                            missingId = com.tazaj.tazaapp.R.id.stvSoldout;
                                                            SlantedTextView stvSoldout = (SlantedTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    com.tazaj.tazaapp.R.id.stvSoldout);
                                                            if (stvSoldout != null) {
                                                                // The layout root is cast to CardView, so the
                                                                // inflated layout's root must be a CardView.
                                                                ItemMenuItemNewBinding itemMenuItemNewBinding = new ItemMenuItemNewBinding(
                                                                        (CardView) view, addToBag, container,
                                                                        cvCalories, discountIndicator, favoriteCard,
                                                                        favoriteContainer, favoriteIcon, imageItem,
                                                                        itemCalories, itemDescription, itemName,
                                                                        itemPrice, oldPrice, stvSoldout);
                                                                return new ItemViewHolder(itemMenuItemNewBinding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the first missing id is added to the exception message. For
        // example, if container is absent, the message ends with the resource name of the
        // container id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return menuItems.length;
    }
}
