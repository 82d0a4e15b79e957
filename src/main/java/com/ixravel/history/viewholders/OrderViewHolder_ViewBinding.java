/*
 * Fills the thirteen view fields of OrderViewHolder from the row layout by resource id and clears
 * them again on unbind. Construction runs on the UI thread and must come before the holder reads
 * any view. unbind can be used only once for each binding object.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null after unbind, so the binding object cannot be reused.
     */
    private OrderViewHolder target;

    @UiThread
    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type;
        // the quoted field name appears in the error.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        // The fully qualified R is the same class as the imported R, so both forms resolve to the
        // same id.
        target.icon = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.icon, "field 'icon'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.time, "field 'time'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", MaterialButton.class);
        target.ivTable = Utils.findRequiredViewAsType(source, R.id.ivTable, "field 'ivTable'", ImageView.class);
        target.tableNumber = Utils.findRequiredViewAsType(source, R.id.table_number, "field 'tableNumber'", TextView.class);
        // The spacer is a plain View, so this lookup checks only that the id exists and does no
        // type cast.
        target.spacer = Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.spacer, "field 'spacer'");

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderViewHolder target = this.target;
        // Calling unbind a second time throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row's views be released while the holder object may still
        // be held elsewhere.
        target.container = null;
        target.icon = null;
        target.status = null;
        target.id = null;
        target.date = null;
        target.time = null;
        target.price = null;
        target.priceContainer = null;
        target.reorder = null;
        target.details = null;
        target.ivTable = null;
        target.tableNumber = null;
        target.spacer = null;

    }
}
