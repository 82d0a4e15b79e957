/*
 * Binds a modifier row with quantity controls. It shows the name, a "+" price when the price is
 * above zero, and the quantity when the modifier is selected. Plus and minus, and the row itself,
 * get listener objects built from this holder, the item, its group and its position. On each bind
 * the row tap is set to add or to remove, depending on whether the selected quantity has reached
 * the modifier's maximum.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import app.core.LocaleManager;
import app.core.PriceFormatter2;

/**
 * A modifier row of the item screen: name, price, the chosen quantity and plus/minus buttons; a
 * tap on the row adds one unit, or removes the choice when it is already made.
 */
public class ModifierItemViewHolderNew extends RecyclerView.ViewHolder {

    /** Told when the user adds (increase true) or removes a unit of a modifier. */
    public interface ModifierItemListener {
        void onModifierQuantityChanged(boolean increase, ModifierGroup group, ModifierItem item);
    }

    public final TextView name;
    public final TextView price;
    public final TextView quantity;
    public final View plus;
    public final View minus;
    public ModifierItemListener listener;

    public ModifierItemViewHolderNew(View itemView, ModifierItemListener listener) {
        super(itemView);
        this.name = itemView.findViewById(R.id.modifier_name);
        this.price = itemView.findViewById(R.id.modifier_price);
        this.quantity = itemView.findViewById(R.id.modifier_quantity);
        this.plus = itemView.findViewById(R.id.modifier_plus);
        this.minus = itemView.findViewById(R.id.modifier_minus);
        this.listener = listener;
    }

    public void bind(ModifierGroup group, ModifierItem item, int position) {
        name.setText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        price.setText(item.getAttributes().getPrice() > 0 ? "+ " + PriceFormatter2.formatPrice(item.getAttributes().getPrice()) : "");
        boolean selected = item.getAttributes().isSelected();
        // A selected modifier shows at least 1, even if its stored quantity is 0. An unselected
        // one shows a blank.
        quantity.setText(selected ? String.valueOf(Math.max(1, item.getAttributes().getQuantity())) : "");
        itemView.setSelected(selected);
        // INVISIBLE rather than GONE keeps the minus button's space, so the row's layout does not
        // shift when it is selected.
        minus.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // New listeners are built on every bind, so a recycled row acts on its current item and
        // position.
        plus.setOnClickListener(new ModifierItemSelectListener(this, item, group, position));
        minus.setOnClickListener(new ModifierItemDeselectListener(this, group, item, position));
        // A selected modifier whose quantity has reached its maximum is removed by a row tap;
        // otherwise the tap adds one. For example, max 1 and quantity 1 removes it, while max 3
        // and quantity 1 adds a second.
        itemView.setOnClickListener(selected && item.getAttributes().getQuantity() >= item.getAttributes().getMaximum()
                ? new ModifierItemDeselectListener(this, group, item, position)
                : new ModifierItemSelectListener(this, item, group, position));
    }
}
