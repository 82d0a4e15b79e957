package com.ixravel.summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.OrderSummaryView;

import com.tazaj.tazaapp.R;

/**
 * One cart line of the order summary: the name with its quantity, the line price, the chosen
 * modifiers and the removed ingredients. The presenter fills it in bindMenuItem.
 */
public final class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder {

    public final OrderSummaryView presenter;
    public final TextView name;
    public final TextView price;
    public final TextView modifierItems;
    public final TextView ingredients;

    public OrderSummaryMenuItemViewHolder(View itemView, OrderSummaryView presenter) {
        super(itemView);
        this.presenter = presenter;
        this.name = itemView.findViewById(R.id.summary_item_name);
        this.price = itemView.findViewById(R.id.summary_item_price);
        this.modifierItems = itemView.findViewById(R.id.summary_item_modifiers);
        this.ingredients = itemView.findViewById(R.id.summary_item_ingredients);
    }
}
