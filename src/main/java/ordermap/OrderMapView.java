/*
 * Declares the callbacks the order map presenters send to their screen: address and branch lists,
 * selection and confirmation events, errors, map moves and dialogs. Each callback has an empty
 * default body, so a screen that does not override one ignores that event.
 */
package ordermap;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.ui.ScreenView;

/**
 * View side of the order map screens (order type, addresses, branches). Every callback has an
 * empty default, so a screen overrides only what it shows.
 */
public interface OrderMapView extends ScreenView<OrderMapPresenter>, OrderMapCallbacks {

    /**
     * Replaces the parent's method with an empty body, so events are dropped unless a screen
     * overrides it again.
     */
    @Override
    default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }

    @Override
    default void setCartExpiry() {
    }

    /**
     * OrderMapPresenterImpl passes its own lists here, and later loads clear and refill those
     * lists in place.
     */
    default void showAddresses(ArrayList<Address> bookmarkedAddresses, ArrayList<Address> otherAddresses) {
    }

    default void showNearestStore(String storeName) {
    }

    /**
     * OrderMapPresenterImpl passes skipPrompt as false.
     */
    default void onStoreSelected(int position, Store store, boolean skipPrompt) {
    }

    default void onAddressSelected(Address address) {
    }

    default void onAddressChosen(Address address, boolean save) {
    }

    default void onAddressSaved(Address address, boolean save) {
    }

    default void onAddressRemoved(Address address) {
    }

    default void onAddressBookmarked(String address) {
    }

    default void onAddressResolved(String address) {
    }

    default void onAddressUpdated(Address address) {
    }

    default void confirmDeliveryChange(Address address) {
    }

    /**
     * OrderMapPresenterImpl calls this with an empty error right after it stores an open branch.
     */
    default void showStoreUnavailable(Store store, String error) {
    }

    /**
     * Sent by setStore when the chosen branch is not open; the branch is not stored in that case.
     */
    default void onStoreClosed(Store store) {
    }

    default void onCartCleared() {
    }

    default void onCartRefreshed() {
    }

    default void showMessage(String message) {
    }

    default void showAlert(String title, String message) {
    }

    default void hideLoading() {
    }

    default void showRoute(OrderType orderType, LatLng startLocation, LatLng endLocation, LatLngBounds bounds) {
    }

    default void moveToLocation(LatLng latLng) {
    }

    default void showStoresError(String error) {
    }

    default void showOrderStatuses(ArrayList<OrderStatus> orderStatuses) {
    }

    default void update() {
    }

    /** Opens the bookmark dialog (label Home, Work, Friends House or Hangout) for the address. */
    default void showBookmarkDialog(Address address) {
    }
}
