/*
 * Connects each view field of OrderMenuItemViewHolder to its view in the row layout by resource
 * id, and later disconnects them. The constructor assigns all eleven fields at once on the UI
 * thread. unbind clears them and can succeed only once for each binding object.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tazaj.tazaapp.R;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this object fills; it becomes null after unbind, which marks the binding
     * as spent.
     */
    private OrderMenuItemViewHolder target;

    @UiThread
    public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the found view is not of the
        // requested type; the quoted field name is used in that error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.modifierItems = Utils.findRequiredViewAsType(source, R.id.modifierRecycleView, "field 'modifierItems'", RecyclerView.class);
        target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
        target.txtAddOn = Utils.findRequiredViewAsType(source, R.id.txtAddOn, "field 'txtAddOn'", TextView.class);
        target.icModifierItemsDropDown = Utils.findRequiredViewAsType(source, R.id.icModifierItemsDropDown, "field 'icModifierItemsDropDown'", ImageView.class);
        target.txtAddOnTotal = Utils.findRequiredViewAsType(source, R.id.txtAddOnTotal, "field 'txtAddOnTotal'", TextView.class);
        target.txtModifieritemName = Utils.findRequiredViewAsType(source, R.id.modifierItemName, "field 'txtModifieritemName'", TextView.class);
        target.txtModifieritemPrice = Utils.findRequiredViewAsType(source, R.id.modifierItemPrice, "field 'txtModifieritemPrice'", TextView.class);
        // The separator is kept as a plain View, so this lookup only checks that the id exists and
        // makes no type check.
        target.modifierLineSeparator = Utils.findRequiredView(source, R.id.modifierLineSeparator, "field 'modifierLineSeparator'");

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMenuItemViewHolder target = this.target;
        // A second call fails fast here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding object
        // itself no longer holds the holder.
        this.target = null;

        // Nulling each field releases the row's views even while the holder object is still
        // reachable.
        target.name = null;
        target.quantity = null;
        target.price = null;
        target.modifierItems = null;
        target.ingredients = null;
        target.txtAddOn = null;
        target.icModifierItemsDropDown = null;
        target.txtAddOnTotal = null;
        target.txtModifieritemName = null;
        target.txtModifieritemPrice = null;
        target.modifierLineSeparator = null;

    }
}
