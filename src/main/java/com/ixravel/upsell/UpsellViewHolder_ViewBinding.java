/*
 * Copies the child views of one upsell row into an UpsellViewHolder. The constructor looks up each
 * child in the row's root view by resource id, checks it against the type its field declares, and
 * writes it straight into the holder's field. Every lookup goes through findRequiredView, so a
 * layout that lacks one of these ids fails while the holder is being built rather than leaving a
 * null field behind. unbind does nothing, so the holder's fields keep pointing at the row's views
 * afterwards.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

public class UpsellViewHolder_ViewBinding implements Unbinder {
    /**
     * Each castView call checks the found view against the given class. If the layout declares a
     * different view type, binding fails here, and the quoted field name appears in the error
     * message.
     */
    public UpsellViewHolder_ViewBinding(UpsellViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
        target.mainInner = Utils.castView(Utils.findRequiredView(source, R.id.inner_main, "field 'mainInner'"), R.id.inner_main, "field 'mainInner'", ConstraintLayout.class);
        target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FrameLayout.class);
        // The image id is spelled with the fully qualified R class. That is the same R imported
        // above; only the spelling differs.
        target.image = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.image, "field 'image'"), com.tazaj.tazaapp.R.id.image, "field 'image'", ImageView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        // The price field is bound to the total_price id, not to an id named price, so the layout
        // must define total_price.
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'price'"), R.id.total_price, "field 'price'", TextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
        target.discountIndicator = Utils.castView(Utils.findRequiredView(source, R.id.discount_indicator, "field 'discountIndicator'"), R.id.discount_indicator, "field 'discountIndicator'", ImageView.class);
        target.quantityLayout = Utils.castView(Utils.findRequiredView(source, R.id.quantity_layout, "field 'quantityLayout'"), R.id.quantity_layout, "field 'quantityLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
