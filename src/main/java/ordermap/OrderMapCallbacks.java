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
import java.util.List;
import java.util.Set;

/**
 * Callbacks shared by every screen of the order map family (order type, address picker, branch
 * picker, order status). Each has an empty default, so a screen overrides only what it shows.
 */
public interface OrderMapCallbacks {

    void setupViews();

    void setupFonts();

    void setupTranslations();

    void dismissDialogs();

    default void onMapReady() {
    }

    default void showTitle(String title) {
    }

    default void showSubtitle(String subtitle) {
    }

    /** The address line resolved for the map position; may be called off the main thread. */
    default void showNote(String note) {
    }

    default void showToast(String message) {
    }

    default void showInfo(String message) {
    }

    default void showError(String message) {
    }

    default void showDialog(String title, String message) {
    }

    default void showEta(String eta) {
    }

    default void dismiss() {
    }

    /** Closes the screen's own view (a dialog or panel); screens without one leave it empty. */
    default void dismissView() {
    }

    default void dismissProgress() {
    }

    default void showAddressLists(ArrayList<Address> myAddresses, ArrayList<Address> nearbyAddresses) {
    }

    /** Asks for the note, phone number and label of the chosen address (null: a new one). */
    default void showDeliveryAddress(Address address) {
    }

    default void setDeliveryAddress(Address address) {
    }

    default void showAddress(Address address, boolean updateCamera) {
    }

    default void selectAddress(Address address, boolean updateMyLocation) {
    }

    /** The address was saved and chosen for the order. */
    default void markAddress(Address address) {
    }

    default void removeAddress(Address address) {
    }

    default void highlightStore(Store store) {
    }

    default void showStores(ArrayList<Store> storesWithOrderType, ArrayList<Store> storesWithoutOrderType) {
    }

    default void updateStoreAt(int index, Store store, boolean highlight) {
    }

    default void showStoreName(Store store, String distance) {
    }

    default void loadAddressFor(LatLng latLng, String tag) {
    }

    default void moveCamera(LatLng latLng) {
    }

    default void moveCamera(LatLng latLng, String address) {
        moveCamera(latLng);
    }

    default void showLocation(LatLng latLng) {
    }

    default void zoomToBounds(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds) {
    }

    default void clearMap() {
    }

    default void filterOrderTypes(Set<OrderType> orderTypes) {
    }

    default void showStatuses(ArrayList<OrderStatus> orderStatuses) {
    }

    default void showOrderStatus(OrderStatus orderStatus) {
    }

    default void showOrderDetails(OrderDetails orderDetails) {
    }

    default void showRatings(OrderStatus orderStatus, List<Rating> ratings) {
    }

    default void preloadImage(String url, RequestOptions requestOptions) {
    }

    default void showRiderStatus() {
    }
}
