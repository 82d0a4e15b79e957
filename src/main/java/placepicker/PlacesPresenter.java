package placepicker;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import app.ui.Startable;
import geo.LocationCallbackImpl;

/**
 * Presenter of the map place picker: resolves the map's centre to an address and makes the
 * confirmed place the order's delivery position.
 */
public interface PlacesPresenter extends Startable {

    /** The geocoder that turns positions into address lines (in the app's language). */
    void setGeocoder(Geocoder geocoder);

    /** The user moved the map; target is its new centre. */
    void onCameraMoved(LatLng target);

    /** Takes one device location fix through callback and shows the place there. */
    void requestLocationUpdates(LocationCallbackImpl callback);

    /**
     * Confirms the selection: place when given, else address, else the last position shown. label
     * names the address (null keeps the resolved address line).
     */
    void confirmSelection(Place place, android.location.Address address, String label);
}
