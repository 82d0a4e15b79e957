package placepicker;

import com.google.android.gms.maps.model.LatLng;

import app.ui.ScreenView;

/**
 * The map place picker. The presenter reports the place under the map's centre, errors, and
 * closes the picker once a place is confirmed.
 */
public interface PlacesView extends ScreenView<Object> {

    /** Puts the address in the search box and moves the map to target. */
    void showSelectedPlace(LatLng target, String address);

    void showError(String message);

    /** Closes the picker. */
    void finish();
}
