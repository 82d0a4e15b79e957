/*
 * Menu item row: shows the item's name in the current app language and its price formatted by
 * PriceFormatter2.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import app.core.LocaleManager;
import app.core.PriceFormatter2;

/** A plain menu item row of the legacy menu list: name and price. */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final TextView price;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        this.name = itemView.findViewById(R.id.size_name);
        this.price = itemView.findViewById(R.id.size_price);
    }

    public void bind(MenuCategory category, MenuItem item) {
        name.setText(item.getName(LocaleManager.getInstance().getLanguage()));
        // Unlike the modifier and size rows, the price has no "+" prefix and is shown even when it
        // is zero.
        price.setText(PriceFormatter2.formatPrice(item.getPrice()));
    }
}
