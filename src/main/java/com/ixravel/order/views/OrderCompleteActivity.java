/*
 * Shows a completion screen with a translated title and message, and an order-again button that
 * opens MainActivity and finishes this activity. The layout is bound in onCreate, where an
 * AddressPresenterImpl is also created. presenter.start() runs on every resume. The fonts,
 * listener and translated texts are set in setupFonts, setupViews and setupTranslations. The
 * OrderMapView callbacks are implemented as empty methods.
 */
package com.ixravel.order.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import fonts.FontManager;
import com.bumptech.glide.request.RequestOptions;
import ordermap.AddressPresenterImpl;
import ordermap.OrderMapPresenter;
import ordermap.OrderMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OrderCompleteActivity extends BaseActivity implements OrderMapView {

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;

    @BindView(com.tazaj.tazaapp.R.id.message)
    public TextView message;

    @BindView(R.id.order)
    public Button order;

    public OrderMapPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(R.layout.activity_order_complete);
        ButterKnife.bind(this);
        // The presenter is kept from creation, and setPresenter can replace it later.
        presenter = new AddressPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting on each resume restarts the presenter whenever the screen returns to the
        // foreground, not only on first launch.
        presenter.start();
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontManager.getTitleTypeface());
        message.setTypeface(FontManager.getBodyTypeface());
    }

    @Override
    public void setupViews() {
        order.setOnClickListener(v -> {
            // Opens MainActivity and then finishes this activity, so back navigation does not
            // return to the completion screen.
            startActivity(new Intent(OrderCompleteActivity.this, MainActivity.class));
            finish();
        });
    }

    @Override
    public void setupTranslations() {
        // The title and message come from translation keys with no English default, while the
        // button text uses translate with its own key.
        androidx.recyclerview.widget.Translations.setTranslatedText("order_status_caps", title);
        androidx.recyclerview.widget.Translations.setTranslatedText("order_complete", message);
        order.setText(AppCache.getInstance().translate("order_again"));
    }

    @Override
    public void setPresenter(@NonNull OrderMapPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This screen makes no use of the OrderMapView callbacks from here down; each one is
     * implemented empty.
     */
    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void showStores(ArrayList<Store> storeList, ArrayList<Store> storeListNormal) {

    }

    @Override
    public void updateStoreAt(int position, Store store, boolean mHighlight) {

    }

    @Override
    public void showStoreName(Store store, String type) {

    }

    @Override
    public void markAddress(Address markAddress) {

    }

    @Override
    public void selectAddress(Address selectedAddress, boolean doMarkStore) {

    }

    @Override
    public void removeAddress(Address previousSelectedAddress) {

    }

    @Override
    public void showTitle(String text) {

    }

    @Override
    public void showSubtitle(String text) {

    }

    @Override
    public void showNote(String text) {

    }

    @Override
    public void showInfo(String text) {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void filterOrderTypes(Set<OrderType> availableOrderTypes) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void zoomToBounds(OrderType orderType, LatLng pickupLatLng, LatLng destinationLatLng, LatLngBounds bounds) {

    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void moveCamera(LatLng target) {

    }

    @Override
    public void dismissView() {

    }

    @Override
    public void showAddress(Address address, boolean showOlderAddresses) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> addresses, ArrayList<Address> outDeliveryAreaAddresses) {

    }

    @Override
    public void setDeliveryAddress(Address address) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void preloadImage(String imgUrl, RequestOptions loadCallback) {

    }

    @Override
    public void loadAddressFor(LatLng latLng, String tag) {

    }

}
