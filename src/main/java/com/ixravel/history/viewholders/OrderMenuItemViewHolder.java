/*
 * Holds the views of one menu-item row in an order's history list: name, quantity, price, add-on
 * and ingredient text, a nested modifier list with its separator and drop-down icon, and one
 * modifier's name and price. The constructor binds every annotated view from the row's item view,
 * then keeps the screen's context and an OrderHistoryView for later use. As an
 * OrderDetailsPresenter, the holder routes analytics from logEvent through the stored context to
 * the hosting activity.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.tracking.OrderDetailsPresenter;
import app.orders.tracking.OrderHistoryView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {
    /**
     * Screen context given at construction; logEvent records events only when this is the hosting
     * base activity.
     */
    public Context context;
    /**
     * OrderHistoryView handed in at construction and held for the holder's lifetime.
     */
    public OrderHistoryView presenter;

    /**
     * Bound view fields are public and non-final because the binding class assigns them by direct
     * field access and later sets them back to null on unbind.
     */
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.price)
    public TextView price;
    /**
     * Nested RecyclerView for the item's modifiers; like any RecyclerView, it shows nothing until
     * an adapter and layout manager are set on it.
     */
    @BindView(R.id.modifierRecycleView)
    public RecyclerView modifierItems;
    @BindView(R.id.modifierLineSeparator)
    public View modifierLineSeparator;
    @BindView(R.id.icModifierItemsDropDown)
    public ImageView icModifierItemsDropDown;

    @BindView(R.id.txtAddOn)
    public TextView txtAddOn;
    @BindView(R.id.txtAddOnTotal)
    public TextView txtAddOnTotal;
    @BindView(R.id.ingredients)
    public TextView ingredients;

    @BindView(R.id.modifierItemName)
    public TextView txtModifieritemName;
    @BindView(R.id.modifierItemPrice)
    public TextView txtModifieritemPrice;


    /**
     * Context and itemView must be non-null, and the layout inflated into itemView must contain
     * every id bound below, or construction throws during binding.
     */
    public OrderMenuItemViewHolder(@NonNull Context context, OrderHistoryView presenter, @NonNull View itemView) {
        super(itemView);

        // Binding runs first because every annotated field is null until it completes; any later
        // step that touches a view depends on this order.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void showOrderList(boolean updateView, ArrayList<OrderHistory> orders) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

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
        // With any other kind of context, such as an application context, the event is dropped
        // without error instead of failing on the cast.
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
