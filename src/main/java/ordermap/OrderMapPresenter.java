package ordermap;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

import gl.LocationProvider;

/**
 * Presenter of the order map screens: the customer's addresses, the branches for pickup, dine-in
 * and curbside, and the selection written to the order.
 */
public interface OrderMapPresenter {

    void start();

    void loadAddresses();

    void loadStores(boolean refresh);

    void fetchStores(int page);

    int getAddressCount();

    ArrayList<Address> getBookmarkedAddresses();

    ArrayList<Address> getOtherAddresses();

    void selectAddress(Address address);

    void saveAddress(Address address);

    void highlightAddress(Address address);

    Address getSelectedAddress();

    void setDeliveryAddress(Address address);

    void setStore(boolean dineIn, int position);

    Store getStore(boolean dineIn, int position);

    ArrayList<Store> getPickupStores();

    ArrayList<Store> getDineInStores();

    ArrayList<Store> getStores();

    void selectStore(boolean dineIn, int position);

    void resetSelection();

    void setLocationProvider(LocationProvider locationProvider);

    void loadCart();

    /** Offers the application's order types, narrowed to what the given branch serves (null: all). */
    void loadOrderTypes(Store store);

    void dismissDialogs();

    /** Loads the given order and shows its details and status timeline (order status screen). */
    default void showStatusMessage(String orderId) {
    }

    /** Asks the server again for the shown order's statuses. */
    default void clearMarkers() {
    }

    /** A tapped store row: the store at that position is selected. */
    default void onRowToggled(boolean dineIn, int position) {
        selectStore(dineIn, position);
    }

    /** A tapped telephone on a store row: the store's number is offered for a call. */
    default void updateSelection(boolean dineIn, int position) {
    }

    /** A tapped bookmark on an unlabelled address row: the user is asked for its label. */
    default void bookmarkAddress(Address address) {
    }
}
