/*
 * Click handler for a menu item row. It passes the category and item to the onSelect callback,
 * then records the selection through MenuItemTracker with the price captured when the listener was
 * built.
 */
package menu;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.functions.Function2;

import analytics.MenuItemTracker;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final MenuItemAdapter.ItemViewHolder holder;
    public final MenuCategory menuCategory;
    public final MenuItem menuItem;
    public final Function2 onSelect;
    /**
     * Fixed at construction, so a price change after binding reaches the tracker only through a
     * new listener.
     */
    public final double price;

    public CategoryItemClickListener(Function2 onSelect, MenuCategory menuCategory, MenuItem menuItem, MenuItemAdapter.ItemViewHolder itemViewHolder, double price) {
        this.onSelect = onSelect;
        this.menuCategory = menuCategory;
        this.menuItem = menuItem;
        this.holder = itemViewHolder;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        Function2 onSelect = this.onSelect;
        MenuCategory menuCategory = this.menuCategory;
        MenuItem menuItem = this.menuItem;
        MenuItemAdapter.ItemViewHolder itemViewHolder = this.holder;
        double price = this.price;
        // The callback runs before tracking, so if it throws, the selection is not tracked.
        onSelect.invoke(menuCategory, menuItem);
        MenuItemTracker.INSTANCE.trackItemSelected(itemViewHolder.itemView.getContext(), menuItem, menuCategory, price);
    }
}
