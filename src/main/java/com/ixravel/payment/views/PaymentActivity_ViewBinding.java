/*
 * Fills the payment screen's fields from the inflated layout: for each field the constructor looks
 * up an id under source, checks the view's class and assigns it to the target. The assignments run
 * in alphabetical order of field name, which carries no meaning. They stop at the first missing id
 * or class mismatch with an IllegalStateException naming the quoted field. No reference to the
 * target is kept, so unbinding leaves every field set.
 */
package com.ixravel.payment.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views of activity_payment_new to its fields. */
public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Every id is qualified with com.tazaj.tazaapp.R instead of an import, and each carries the
     * payment_ prefix followed by the field name in snake case, so title here is payment_title,
     * distinct from the plain title id other binders use.
     */
    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        // The quoted text is used only in the exception message; the returned view already has the
        // requested class, so the assignment needs no cast.
        target.availableLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_available_label, "field 'availableLabel'", android.widget.TextView.class);
        // The field's declared type must be MaterialButton or a supertype for this to compile; at
        // run time the check accepts MaterialButton or any subclass.
        target.back = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_back, "field 'back'", com.google.android.material.button.MaterialButton.class);
        // The branch fields (name, label, containers, image holder and branchvalue2) share the
        // payment_branch prefix; branchvalue2 keeps its lower-case v in both the field and the id.
        target.branch = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_branch, "field 'branch'", android.widget.TextView.class);
        target.branchContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_branch_container, "field 'branchContainer'", com.google.android.material.card.MaterialCardView.class);
        target.branchImageContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_branch_image_container, "field 'branchImageContainer'", com.google.android.material.card.MaterialCardView.class);
        target.branchLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_branch_label, "field 'branchLabel'", android.widget.TextView.class);
        target.branchvalue2 = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_branchvalue2, "field 'branchvalue2'", android.widget.TextView.class);
        target.btnUseAll = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_btn_use_all, "field 'btnUseAll'", com.google.android.material.button.MaterialButton.class);
        // cancelButton is typed AppCompatTextView. A plain TextView in the layout passes when
        // AppCompat inflation swaps it for AppCompatTextView, but a Button or MaterialButton
        // fails, since neither extends that class.
        target.cancelButton = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_cancel_button, "field 'cancelButton'", androidx.appcompat.widget.AppCompatTextView.class);
        // The three card-mukafaa views bind here; the other mukafaa views come later in the
        // alphabetical order, not next to them.
        target.cardMukafaaContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_card_mukafaa_container, "field 'cardMukafaaContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.cardTvMukafaaBank = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_card_tv_mukafaa_bank, "field 'cardTvMukafaaBank'", androidx.appcompat.widget.AppCompatTextView.class);
        target.cardTvMukafaaRewards = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_card_tv_mukafaa_rewards, "field 'cardTvMukafaaRewards'", androidx.appcompat.widget.AppCompatTextView.class);
        target.cart = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_cart, "field 'cart'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.chooseMethodLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_choose_method_label, "field 'chooseMethodLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        // confirmButton, like every button here, gets no click listener from this binder, which
        // only assigns fields.
        target.confirmButton = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_confirm_button, "field 'confirmButton'", com.google.android.material.button.MaterialButton.class);
        // datePicker comes from the SingleDateAndTimePicker library and widget from
        // MaterialCalendarView, so both libraries must stay on the classpath for this class to
        // load.
        target.datePicker = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_date_picker, "field 'datePicker'", com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker.class);
        // The totals rows each pair a label with a text view (delivery, discount, subtotal,
        // total), with a LinearLayout bound for delivery and discount; vatLayout is bound as a
        // layout only, with no label or text field of its own.
        target.deliveryLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_delivery_label, "field 'deliveryLabel'", android.widget.TextView.class);
        target.deliveryLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_delivery_layout, "field 'deliveryLayout'", android.widget.LinearLayout.class);
        target.deliveryText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_delivery_text, "field 'deliveryText'", android.widget.TextView.class);
        target.disclaimer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_disclaimer, "field 'disclaimer'", androidx.appcompat.widget.AppCompatTextView.class);
        target.discountLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_discount_label, "field 'discountLabel'", android.widget.TextView.class);
        target.discountLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_discount_layout, "field 'discountLayout'", android.widget.LinearLayout.class);
        target.discountText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_discount_text, "field 'discountText'", android.widget.TextView.class);
        // etPointsInput must be a TextInputEditText, while loyaltyNumber and phoneNumber accept
        // any EditText, TextInputEditText included.
        target.etPointsInput = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_et_points_input, "field 'etPointsInput'", com.google.android.material.textfield.TextInputEditText.class);
        target.financialCard = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_financial_card, "field 'financialCard'", com.google.android.material.card.MaterialCardView.class);
        target.financialContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_financial_container, "field 'financialContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.financialLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_financial_label, "field 'financialLabel'", android.widget.TextView.class);
        target.financialValue = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_financial_value, "field 'financialValue'", android.widget.TextView.class);
        target.howMuchLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_how_much_label, "field 'howMuchLabel'", android.widget.TextView.class);
        // imgBranch and branchImageContainer are separate fields; the image view is bound by its
        // own id, not found through the container.
        target.imgBranch = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_img_branch, "field 'imgBranch'", android.widget.ImageView.class);
        target.itemsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_items_label, "field 'itemsLabel'", android.widget.TextView.class);
        target.itemsQuantityLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_items_quantity_label, "field 'itemsQuantityLabel'", android.widget.TextView.class);
        // The loyalty group mixes view types (an image, a label, an EditText, AppCompatTextViews,
        // a ConstraintLayout and a MaterialCardView), so each id must keep the class, or a
        // subclass, that its field declares.
        target.loyaltyImageSelected = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_image_selected, "field 'loyaltyImageSelected'", android.widget.ImageView.class);
        target.loyaltyLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_label, "field 'loyaltyLabel'", android.widget.TextView.class);
        target.loyaltyNumber = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_number, "field 'loyaltyNumber'", android.widget.EditText.class);
        target.loyaltyNumberLbl = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_number_lbl, "field 'loyaltyNumberLbl'", androidx.appcompat.widget.AppCompatTextView.class);
        target.loyaltyPointsAdditionalInfo = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_points_additional_info, "field 'loyaltyPointsAdditionalInfo'", androidx.appcompat.widget.AppCompatTextView.class);
        target.loyaltyPointsPayment = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_points_payment, "field 'loyaltyPointsPayment'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.loyaltyPointsPaymentContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_loyalty_points_payment_container, "field 'loyaltyPointsPaymentContainer'", com.google.android.material.card.MaterialCardView.class);
        // menuItemsRecyclerView and rvServiceCharge are only found here; this binder sets no
        // adapter or layout manager on them.
        target.menuItemsRecyclerView = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_menu_items_recycler_view, "field 'menuItemsRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        // mukafaaSar and mukafaaRemove are TextViews, while mukafaaPayment is a MaterialCardView
        // and mukafaaNumbers a ConstraintLayout.
        target.mukafaaLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_label, "field 'mukafaaLabel'", android.widget.TextView.class);
        target.mukafaaLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_layout, "field 'mukafaaLayout'", android.widget.LinearLayout.class);
        target.mukafaaNumbers = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_numbers, "field 'mukafaaNumbers'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.mukafaaPayment = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_payment, "field 'mukafaaPayment'", com.google.android.material.card.MaterialCardView.class);
        target.mukafaaRemove = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_remove, "field 'mukafaaRemove'", android.widget.TextView.class);
        target.mukafaaSar = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_mukafaa_sar, "field 'mukafaaSar'", android.widget.TextView.class);
        // noSchedLayout is a LinearLayout, while schedLayout and withSchedLayout are CardViews;
        // swapping these containers in the layout needs the field types changed too.
        target.noSchedLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_no_sched_layout, "field 'noSchedLayout'", android.widget.LinearLayout.class);
        // or is an ordinary field name here, bound from payment_or like any other.
        target.or = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_or, "field 'or'", androidx.appcompat.widget.AppCompatTextView.class);
        target.orderTypeContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_order_type_container, "field 'orderTypeContainer'", com.google.android.material.card.MaterialCardView.class);
        target.orderTypeLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_order_type_label, "field 'orderTypeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.orderTypeLabel2 = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_order_type_label2, "field 'orderTypeLabel2'", android.widget.TextView.class);
        target.orderTypeLocation = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_order_type_location, "field 'orderTypeLocation'", androidx.appcompat.widget.AppCompatTextView.class);
        // paymentTypeContainer is a LinearLayout, whereas the other container fields are
        // MaterialCardView or ConstraintLayout, so the suffix does not tell the type.
        target.paymentTypeContainer = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_payment_type_container, "field 'paymentTypeContainer'", android.widget.LinearLayout.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_phone_number, "field 'phoneNumber'", android.widget.EditText.class);
        target.phoneNumberLbl = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_phone_number_lbl, "field 'phoneNumberLbl'", androidx.appcompat.widget.AppCompatTextView.class);
        // pickADayLabel and pickATimeLabel are AppCompatTextViews; as with cancelButton, a plain
        // TextView in the layout passes only when AppCompat inflation swaps it.
        target.pickADayLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_pick_a_day_label, "field 'pickADayLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.pickATimeLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_pick_a_time_label, "field 'pickATimeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.placeOrder = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_place_order, "field 'placeOrder'", com.google.android.material.button.MaterialButton.class);
        target.pointsLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_points_layout, "field 'pointsLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_price_label, "field 'priceLabel'", android.widget.TextView.class);
        // The redeemed-points views are three TextViews and a LinearLayout; redeemedPoints and
        // redeemedPointsBold are separate TextView fields.
        target.redeemedPoints = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_redeemed_points, "field 'redeemedPoints'", android.widget.TextView.class);
        target.redeemedPointsBold = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_redeemed_points_bold, "field 'redeemedPointsBold'", android.widget.TextView.class);
        target.redeemedPointsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_redeemed_points_label, "field 'redeemedPointsLabel'", android.widget.TextView.class);
        target.redeemedPointsLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_redeemed_points_layout, "field 'redeemedPointsLayout'", android.widget.LinearLayout.class);
        target.removeLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_remove_label, "field 'removeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.removeLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_remove_layout, "field 'removeLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
        // removeSched is an ImageView, so AppCompatImageView or ImageButton also pass, both being
        // subclasses.
        target.removeSched = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_remove_sched, "field 'removeSched'", android.widget.ImageView.class);
        // The id spells the letters out as payment_request_o_t_p, so renaming it to
        // payment_request_otp in the layout breaks this lookup.
        target.requestOTP = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_request_o_t_p, "field 'requestOTP'", com.google.android.material.button.MaterialButton.class);
        target.rvServiceCharge = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_rv_service_charge, "field 'rvServiceCharge'", androidx.recyclerview.widget.RecyclerView.class);
        // The schedule text fields mix TextView (schedLabel, scheduleText) and AppCompatTextView
        // (schedOrderLabel, schedTime).
        target.schedLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sched_label, "field 'schedLabel'", android.widget.TextView.class);
        target.schedLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sched_layout, "field 'schedLayout'", androidx.cardview.widget.CardView.class);
        target.schedOrderLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sched_order_label, "field 'schedOrderLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.schedTime = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sched_time, "field 'schedTime'", androidx.appcompat.widget.AppCompatTextView.class);
        target.scheduleText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_schedule_text, "field 'scheduleText'", android.widget.TextView.class);
        // slidingPanel uses the same SlidingUpPanelLayout class that the order type screen binds.
        target.slidingPanel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sliding_panel, "field 'slidingPanel'", com.sothree.slidinguppanel.SlidingUpPanelLayout.class);
        target.slidingTitle = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_sliding_title, "field 'slidingTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        // spacingTop is typed as plain View, so any view at this id passes the class check.
        target.spacingTop = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_spacing_top, "field 'spacingTop'", android.view.View.class);
        target.stubImage = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_stub_image, "field 'stubImage'", android.widget.ImageView.class);
        target.subtotalLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_subtotal_label, "field 'subtotalLabel'", android.widget.TextView.class);
        target.subtotalText = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_subtotal_text, "field 'subtotalText'", android.widget.TextView.class);
        // tableNumber is a TextView, not an EditText, and tableNumberLayout, despite its name, is
        // bound as a MaterialCardView.
        target.tableNumber = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_table_number, "field 'tableNumber'", android.widget.TextView.class);
        target.tableNumberLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_table_number_label, "field 'tableNumberLabel'", android.widget.TextView.class);
        target.tableNumberLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_table_number_layout, "field 'tableNumberLayout'", com.google.android.material.card.MaterialCardView.class);
        target.title = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_title, "field 'title'", android.widget.TextView.class);
        target.total = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_total, "field 'total'", android.widget.TextView.class);
        target.totalLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_total_label, "field 'totalLabel'", android.widget.TextView.class);
        // type and typeLabel are plain TextViews, separate from orderTypeLabel, an
        // AppCompatTextView, and orderTypeLabel2, a TextView.
        target.type = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_type, "field 'type'", android.widget.TextView.class);
        target.typeLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_type_label, "field 'typeLabel'", android.widget.TextView.class);
        target.useLoyaltyPointsLabel = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_use_loyalty_points_label, "field 'useLoyaltyPointsLabel'", androidx.appcompat.widget.AppCompatTextView.class);
        target.vatLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_vat_layout, "field 'vatLayout'", android.widget.LinearLayout.class);
        target.widget = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_widget, "field 'widget'", com.prolificinteractive.materialcalendarview.MaterialCalendarView.class);
        // The last lookup; once it succeeds, every field has been assigned.
        target.withSchedLayout = Utils.findRequiredViewAsType(source, com.tazaj.tazaapp.R.id.payment_with_sched_layout, "field 'withSchedLayout'", androidx.cardview.widget.CardView.class);
    }

    /**
     * Nothing to release because no target was stored; the views stay referenced by the activity's
     * fields, and repeated calls have no effect.
     */
    @Override
    public void unbind() {
    }
}
