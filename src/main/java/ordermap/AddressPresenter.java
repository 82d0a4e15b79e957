package ordermap;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;

import geo.LocationCallbackImpl;

/**
 * Presenter of the address picker: the customer's saved addresses, the map position resolved to
 * an address line, and the address chosen for delivery.
 */
public interface AddressPresenter {

    void start();

    void setGeocoder(Geocoder geocoder);

    /** Resolves the given map position to an address line, shown through the view's showNote. */
    void addressFromLatLng(LatLng latLng);

    /** Starts location updates for the callback (the location permission is granted). */
    void attachListener(LocationCallbackImpl callback);

    void dismissDialogs();

    void scrollToTop();

    void setRefreshing(boolean refreshing);

    /** The current map position is confirmed: asks the view for its note, phone and label. */
    void showLoading();

    /**
     * Saves the address with the typed details (a new one at the current position when existing is
     * null) and makes it the order's delivery address.
     */
    void saveAddress(Address existing, String telephone, String note, String label);
}
