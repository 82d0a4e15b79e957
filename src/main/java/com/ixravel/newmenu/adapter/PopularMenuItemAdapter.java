/*
 * Shows popular menu items as cards with image, name, price and an add button. The constructor
 * builds two lambdas. The listener opens an item through a NavigationActivity intent. The menuView
 * sets a quantity on an item and passes it to the presenter's screen, but only when that screen is
 * a MenuView. Each bind attaches a CartClickListener to the card and a PopularAddClickListener to
 * the add button, both built with this adapter and the card's item.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartClickListener;
import app.core.AppCache;
import app.core.PriceFormatter2;
import app.menu.MenuPresenterImpl;
import app.menu.MenuView;

import com.bumptech.glide.Glide;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import menu.PopularAddClickListener;

/**
 * The "popular now" grid: each item with its image, name, price and an add button. Tapping a card
 * opens the item; the add button puts one in the cart through the presenter's screen.
 */
public final class PopularMenuItemAdapter extends RecyclerView.Adapter<PopularMenuItemAdapter.ViewHolderData> {

    /** Opens a menu item. */
    public interface Listener {
        void onMenuItemClicked(String itemId);
    }

    /** Adds quantity of an item at price, its image being the card's. */
    public interface AddToCartView {
        void addToCart(ImageView image, MenuItem menuItem, double price, int quantity);
    }

    public final Context context;
    public final List<MenuItem> items;
    public final Listener listener;
    public final AddToCartView menuView;

    public PopularMenuItemAdapter(Context context, List<MenuItem> items, MenuPresenterImpl presenter) {
        this.context = context;
        // A null list becomes an empty one, so counting and lookups need no null checks; a
        // non-null list is held by reference.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = itemId -> open(itemId);
        this.menuView = (image, menuItem, price, quantity) -> {
            // If the presenter's view is not a MenuView, adding does nothing.
            if (presenter.view instanceof MenuView) {
                MenuView screen = (MenuView) presenter.view;
                // The quantity is written onto the item object itself before the screen receives
                // it, and it stays on that object afterwards.
                menuItem.getAttributes().setQuantity(quantity);
                screen.onItemSelected(menuItem);
                screen.onImageLoaded(menuItem, image);
            }
        };
    }

    private void open(String itemId) {
        // The last item with a matching id is used. If none matches, the item screen still opens,
        // with an empty category id.
        MenuItem item = null;
        for (MenuItem candidate : items) {
            if (itemId.equals(candidate.getId())) {
                item = candidate;
            }
        }
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("navigation", R.id.nav_menu_item);
        // The category id is sent as a string, and is empty when there is no item, no attributes,
        // or a category id of 0.
        intent.putExtra("menu_category_id", item != null && item.getAttributes() != null && item.getAttributes().getCategoryId() != 0
                ? String.valueOf(item.getAttributes().getCategoryId()) : "");
        intent.putExtra("menu_item_id", itemId);
        intent.putExtra("cart_menu_item_position", -1);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_now, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderData holder, int position) {
        MenuItem item = items.get(position);
        // Items without attributes show a blank name and a price of 0.
        String name = item.getAttributes() != null ? item.getAttributes().getName() : "";
        double price = item.getAttributes() != null ? item.getAttributes().getPrice() : 0;
        holder.name.setText(name);
        holder.price.setText(PriceFormatter2.format(price));
        holder.add.setText(AppCache.getInstance().translateWithFallback("add_to_bag", "Add to Bag"));
        String image = item.getAttributes() != null ? item.getAttributes().getImage() : null;
        // With no image, Glide clears the view so a recycled card does not keep the previous
        // item's picture.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(holder.image).load(image).into(holder.image);
        } else {
            Glide.with(holder.image).clear(holder.image);
        }
        holder.itemView.setOnClickListener(new CartClickListener(this, item, 4));
        // The price read at bind time is passed to the add listener along with the holder and the
        // item.
        holder.add.setOnClickListener(new PopularAddClickListener(this, holder, item, price));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One popular item card (layout item_popular_now). */
    public static final class ViewHolderData extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView price;
        public final TextView add;

        public ViewHolderData(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.popular_image);
            name = itemView.findViewById(R.id.popular_name);
            price = itemView.findViewById(R.id.popular_price);
            add = itemView.findViewById(R.id.popular_add);
        }
    }
}
