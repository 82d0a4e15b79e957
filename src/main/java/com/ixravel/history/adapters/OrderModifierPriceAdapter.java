/*
 * RecyclerView adapter that lists an order's modifiers, one row per OrderModifierItem, each
 * showing a formatted price and a label that joins name and quantity. Rows are inflated from
 * item_modifiers_order, and ButterKnife binds their views into ModifierItemViewHolder. The list is
 * kept by reference, so callers who change it must notify the adapter.
 */
package com.ixravel.history.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.checkout.frames.di.component.a_2;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;
import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.PriceFormatter2;

public final class OrderModifierPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held exactly as passed, not copied; getItemCount and binding read it directly.
     */
    public List<OrderModifierItem> items;
    public Context context;

    public OrderModifierPriceAdapter(Context context, List<OrderModifierItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OrderModifierPriceAdapter.ModifierItemViewHolder(a_2.inflate(parent, R.layout.item_modifiers_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder is cast to ModifierItemViewHolder, the only type onCreateViewHolder creates.
        OrderModifierItem modifier = items.get(position);


        ((ModifierItemViewHolder)holder).modifierPrice.setText(String.valueOf(PriceFormatter2.format(modifier.getAttributes().getPrice())));
        // The label fills the modifier_name_with_quantity_text format with the name and the
        // quantity as text, e.g. name "Cheese" and quantity 2 pass "Cheese" and "2".
        String nameWithQuantity =modifier.getAttributes().getName();

        ((ModifierItemViewHolder)holder).txtModifierLabel.setText(context.getString(R.string.modifier_name_with_quantity_text,nameWithQuantity ,String.valueOf(modifier.getAttributes().getQuantity())));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ModifierItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtModifiersprice)
        public TextView modifierPrice;
        @BindView(R.id.modifierLabel)
        public TextView txtModifierLabel;

        public ModifierItemViewHolder(View itemView) {
            super(itemView);
            // Binding fills modifierPrice and txtModifierLabel before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }


    }
}
