package ordertype;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Startable;
import location.LocationTracker;

/**
 * Presenter of the legacy order type screen. Saved addresses are kept in home, work and other
 * lists (by label, English or Arabic); branches in one list, nearest first. The boolean of the
 * store members says whether the branches of the chosen order type are meant (the only list).
 */
public interface OrderTypePresenter extends Startable {

    void setGeocoder(Geocoder geocoder);

    /** The address line at latLng ("" when none); the position becomes the current one. */
    String getAddressName(LatLng latLng);

    /** Follows the device position; each fix is shown and the branches are listed near it. */
    void startLocationUpdates(LocationTracker tracker);

    /** Loads the saved addresses; refresh also re-selects the delivery tab's lists. */
    void loadAddresses(boolean refresh);

    /** Loads a page of the branches near the current position. */
    void loadPage(int page);

    int getAddressCount();

    /** isHome is checked before isWork; with both false the other list is meant. */
    int countAddresses(boolean isHome, boolean isWork);

    Address getAddress(boolean isHome, boolean isWork, int position);

    Address getHomeAddress(int position);

    Address getWorkAddress(int position);

    Address getOtherAddress(int position);

    /** The list adapter to refresh when that address list changes (replaces the earlier one). */
    void registerAddressAdapter(boolean isHome, boolean isWork, RecyclerView.Adapter<?> adapter);

    /** Delivers to the current map position. */
    void confirmCurrentLocation();

    /** Delivers to a saved address. */
    void selectAddress(Address address);

    int getStoreCount(boolean forOrderType);

    Store getStore(boolean forOrderType, int position);

    /** A tapped branch row: it becomes the highlighted one. */
    void highlightStoreAt(boolean forOrderType, int position);

    /** Orders from the branch at position. */
    void selectStore(boolean forOrderType, int position);

    /** A tapped telephone of a branch row: the branch is called (the view asks for the permission). */
    void requestCall(boolean forOrderType, int position);

    /** Calls the branch of the last requestCall, once the permission is granted. */
    void callStore();

    /** The cart was emptied; the choice it blocked goes ahead. */
    void refreshCart();
}
