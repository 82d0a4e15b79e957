/*
 * Holds the views of one order summary row in the order history list: container, status icon and
 * text, order id, date, time, price inside a card, table icon and number, a spacer, and reorder
 * and details buttons. The constructor binds these views from the item view, stores the context
 * and OrderHistoryView, and then sets the labels of both buttons through the translation utility.
 * Analytics from logEvent go through the stored context to the hosting activity, so a row can log
 * events without holding the activity directly.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.support.v4.media.TranslationUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.tracking.OrderDetailsPresenter;
import app.orders.tracking.OrderHistoryView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {
    /**
     * OrderHistoryView passed in at construction and held for the holder's lifetime.
     */
    public OrderHistoryView presenter;
    /**
     * Must be the hosting base activity for logEvent to record anything.
     */
    public Context context;

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.id)
    public TextView id;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.price_container)
    public MaterialCardView priceContainer;
    /**
     * This button's label is written by setupTranslations during construction, so it is already
     * set before the row is first bound to data.
     */
    @BindView(R.id.reorder)
    public MaterialButton reorder;
    @BindView(R.id.details)
    public MaterialButton details;
    @BindView(R.id.spacer)
    public View spacer;

    @BindView(R.id.ivTable)
    public ImageView ivTable;
    @BindView(R.id.table_number)
    public TextView tableNumber;

    /**
     * Context and itemView must be non-null; the layout must define every bound id, since the
     * constructor reads the views straight away.
     */
    public OrderViewHolder(@NonNull Context context, OrderHistoryView presenter, @NonNull View itemView) {
        super(itemView);

        // Must precede setupTranslations, which writes to the reorder and details buttons; before
        // binding those fields are null and the call would throw.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        // Runs once per holder, not once per bind, so a recycled row keeps the labels it got here.
        setupTranslations();
    }

    @Override
    public void showOrderList(boolean updateView, ArrayList<OrderHistory> orders) {

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupTranslations() {
        // Each call passes a translation key, a literal upper-case label and the button whose text
        // is set.
        TranslationUtils.setTranslatedText("reorder_this_caps", "REORDER THIS", reorder);
        TranslationUtils.setTranslatedText("more_details_caps", "MORE DETAILS", details);
    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void showRatingAt(int position) {

    }

    @Override
    public void showOrderDetails(OrderDetails order, Store store) {

    }

    @Override
    public void showPhone(String phoneNumber) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCurrentStatus(OrderDetails order, OrderStatus currentStatus) {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> orderStatusList, boolean updateView) {

    }

    @Override
    public void showItems(OrderDetails orderDetails, ArrayList<MenuItem> history) {

    }

    @Override
    public void showOrder(OrderHistory order) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void drawRoute(LatLng origin, LatLng destination) {

    }

    @Override
    public void updateDriverLocation(LatLng location, String rotation) {

    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /** Events of a row are logged by its screen's activity. */
    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> attributes, String metricName, double metricValue) {
        // Any context that is not a base activity, for example an application context, makes this
        // a no-op rather than a failed cast.
        if (context instanceof com.ixravel.base.BaseActivity) {
            ((com.ixravel.base.BaseActivity) context).logEventAttributesMetric(eventName, attributes, metricName, metricValue);
        }
    }

    @Override
    public void setPresenter(OrderHistoryView presenter) {
    }

    @Override
    public String formatDate(String time) {
        return "";
    }
}
