/*
 * Shows one entry of an order timeline, with a timeline marker, a time and a description. The
 * constructor binds the three views, hands the adapter's view type to the TimelineView, and sets
 * the default typeface on both texts. The context and the presenter are only stored here. Every
 * AddressView callback is empty, except that setupFonts applies the fonts and setPresenter checks
 * its argument's type.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;

import ordermap.AddressView;
import ordermap.OrderMapPresenter;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements AddressView {

    public Context context;

    @BindView(R.id.timeline)
    public TimelineView timelineView;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.description)
    public TextView description;

    public OrderMapPresenter presenter;

    /**
     * viewType should be the adapter's view type for this position. initLine uses it to choose how
     * the line is drawn for this row, so the adapter has to create a separate holder for each view
     * type.
     */
    public TimeLineViewHolder(Context context, OrderMapPresenter presenter, View itemView, int viewType) {
        super(itemView);
        // Binding has to happen before initLine and setupFonts, which both read the bound fields.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;
        timelineView.initLine(viewType);

        setupFonts();
    }


    /**
     * This callback and the other empty AddressView callbacks below do nothing for a timeline row.
     */
    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subTitle) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void showStores(ArrayList<Store> inRange, ArrayList<Store> outOfRange) {

    }

    @Override
    public void updateStoreAt(int index, Store store, boolean selected) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> pickUp, ArrayList<Address> delivery) {

    }

    @Override
    public void setDeliveryAddress(Address address) {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void showStoreName(Store store, String name) {

    }

    @Override
    public void preloadImage(String url, RequestOptions loadCallback) {

    }

    @Override
    public void markAddress(Address address) {

    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void filterOrderTypes(Set<OrderType> values) {

    }

    @Override
    public void zoomToBounds(OrderType orderType, LatLng bounds1, LatLng bounds2, LatLngBounds convertedBounds) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void showAddress(Address address, boolean markerEnabled) {

    }

    @Override
    public void selectAddress(Address address, boolean vertical) {

    }

    @Override
    public void loadAddressFor(LatLng location, String hint) {

    }

    @Override
    public void showDeliveryAddress(Address deliveryAddress) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void dismiss() {

    }

    /**
     * A non-OrderMapPresenter argument throws ClassCastException; the presenter passed to the
     * constructor stays in use.
     */
    @Override
    public void setPresenter(Object presenter) {
        // only checks the type; the field is not updated
        OrderMapPresenter castPresenter = (OrderMapPresenter) presenter;
    }

    /**
     * Uses FontManager's default typeface for both texts. The constructor calls it once.
     */
    @Override
    public void setupFonts() {
        time.setTypeface(FontManager.getDefaultTypeface());
        description.setTypeface(FontManager.getDefaultTypeface());
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }
}
