/*
 * Looks up every required view of the order summary layout in source and assigns it, cast to its
 * widget class, to the matching field of the activity. All lookups run in the constructor in a
 * fixed order, so when it returns every field is set; the first view that is missing or of the
 * wrong class throws instead, and later fields stay unset. The layout must already be inflated
 * into source before this is built. unbind does no work, so the fields keep their views
 * afterwards.
 */
package com.ixravel.summary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views of activity_order_summary to its fields. */
public class OrderSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Each view id is summary_ plus the field name in snake case, e.g. tvPoints reads
     * summary_tv_points; the quoted "field '...'" text is used only in the exception message when
     * a lookup fails.
     */
    public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target, View source) {
        // The class argument must match the layout element or one of its supertypes; here a
        // MaterialCardView, so a plain CardView in the layout would make this line throw.
        target.vEarnPointsCard = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_v_earn_points_card, "field 'vEarnPointsCard'", com.google.android.material.card.MaterialCardView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_tv_points, "field 'tvPoints'", android.widget.TextView.class);
        target.title = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_title, "field 'title'", android.widget.TextView.class);
        // Both back and confirm are bound as MaterialButton, so either one must be a
        // MaterialButton or a subclass of it in the layout.
        target.back = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_back, "field 'back'", com.google.android.material.button.MaterialButton.class);
        target.detailsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_details_label, "field 'detailsLabel'", android.widget.TextView.class);
        target.itemsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_items_label, "field 'itemsLabel'", android.widget.TextView.class);
        target.itemsQuantityLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_items_quantity_label, "field 'itemsQuantityLabel'", android.widget.TextView.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_price_label, "field 'priceLabel'", android.widget.TextView.class);
        // The cart is a ConstraintLayout and the list below it a RecyclerView; its adapter is not
        // set here and must be attached by the activity.
        target.cart = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_cart, "field 'cart'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.menuItemsRecyclerView = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_menu_items_recycler_view, "field 'menuItemsRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        target.schedLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_sched_label, "field 'schedLabel'", android.widget.TextView.class);
        // Typed as CardView, so the layout may hold a CardView or any subclass of it such as
        // MaterialCardView; this is looser than vEarnPointsCard above.
        target.schedLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_sched_layout, "field 'schedLayout'", androidx.cardview.widget.CardView.class);
        target.scheduleText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_schedule_text, "field 'scheduleText'", android.widget.TextView.class);
        // Subtotal, discount and delivery each bind a label TextView and a value TextView; the
        // surrounding rows are bound later as discountLayout and deliveryLayout.
        target.subtotalLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_subtotal_label, "field 'subtotalLabel'", android.widget.TextView.class);
        target.subtotalText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_subtotal_text, "field 'subtotalText'", android.widget.TextView.class);
        target.discountLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_discount_label, "field 'discountLabel'", android.widget.TextView.class);
        target.discountText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_discount_text, "field 'discountText'", android.widget.TextView.class);
        target.deliveryLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_delivery_label, "field 'deliveryLabel'", android.widget.TextView.class);
        target.deliveryText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_delivery_text, "field 'deliveryText'", android.widget.TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_confirm, "field 'confirm'", com.google.android.material.button.MaterialButton.class);
        // These containers are LinearLayouts, so a row wrapped in any other layout class fails the
        // cast with the field name in the message.
        target.discountLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_discount_layout, "field 'discountLayout'", android.widget.LinearLayout.class);
        target.deliveryLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_delivery_layout, "field 'deliveryLayout'", android.widget.LinearLayout.class);
        // Payment, branch, type and table number follow the same label and value pattern; every
        // one of them is required, so the layout must contain all of them.
        target.paymentLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_payment_label, "field 'paymentLabel'", android.widget.TextView.class);
        target.paymentMethodLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_payment_method_label, "field 'paymentMethodLabel'", android.widget.TextView.class);
        target.paymentMethodText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_payment_method_text, "field 'paymentMethodText'", android.widget.TextView.class);
        target.branchLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_branch_label, "field 'branchLabel'", android.widget.TextView.class);
        target.typeLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_type_label, "field 'typeLabel'", android.widget.TextView.class);
        target.tableNumberLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_table_number_label, "field 'tableNumberLabel'", android.widget.TextView.class);
        target.type = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_type, "field 'type'", android.widget.TextView.class);
        target.tableNumber = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_table_number, "field 'tableNumber'", android.widget.TextView.class);
        target.branch = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_branch, "field 'branch'", android.widget.TextView.class);
        // The table number wrapper is a MaterialCardView, unlike schedLayout, so this id needs the
        // Material card class or a subclass of it.
        target.tableNumberLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_table_number_layout, "field 'tableNumberLayout'", com.google.android.material.card.MaterialCardView.class);
        // Redeemed points get a layout, a label and a value, all required, so they must be in the
        // layout even when no points were redeemed.
        target.redeemedPointsLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_redeemed_points_layout, "field 'redeemedPointsLayout'", android.widget.LinearLayout.class);
        target.redeemedPointsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_redeemed_points_label, "field 'redeemedPointsLabel'", android.widget.TextView.class);
        target.redeemedPoints = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_redeemed_points, "field 'redeemedPoints'", android.widget.TextView.class);
        target.total = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_total, "field 'total'", android.widget.TextView.class);
        target.totalLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_total_label, "field 'totalLabel'", android.widget.TextView.class);
        target.taxLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_tax_label, "field 'taxLabel'", android.widget.TextView.class);
        target.tax = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_tax, "field 'tax'", android.widget.TextView.class);
        // Last lookup; if any earlier one throws, this field and the rest after that point are
        // never assigned.
        target.vatLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.summary_vat_layout, "field 'vatLayout'", android.widget.LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
