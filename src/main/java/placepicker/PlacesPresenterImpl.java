/*
 * Keeps the picker's current position and its resolved address line as shared state. onCameraMoved
 * and each device fix from requestLocationUpdates overwrite that state, and a background geocoder
 * lookup fills in the line. confirmSelection reads the state when it is given neither a place nor
 * an address. setGeocoder must be called before the first camera move, or each move only shows an
 * error. start only prepares the view.
 */
package placepicker;

import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppCache;
import geo.LocationCallbackImpl;

/**
 * Resolves positions to address lines with the geocoder off the main thread and reports them on
 * it. Only the answer for the latest position is shown. A confirmed place is written to AppCache
 * as the order's position and delivery address, then the picker closes.
 */
public class PlacesPresenterImpl implements PlacesPresenter {

    private final PlacesView view;
    /**
     * One background thread, so lookups run one at a time in the order the camera moved.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts lookup answers back to the main thread, where position is written and the view is
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Geocoder geocoder;
    /** The position last asked for, and the address line found for it ("" until found). */
    private LatLng position;
    private String addressLine = "";

    public PlacesPresenterImpl(PlacesView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public void onCameraMoved(final LatLng target) {
        position = target;
        // Clearing the line first means a confirm made before this lookup answers fails with an
        // error instead of saving the previous position's address.
        addressLine = "";
        if (geocoder == null) {
            view.showError(AppCache.getInstance().translate("unable_to_find_address", "Unable to find this address"));
            return;
        }
        // Copied into a local so the background task keeps using the geocoder that was set at the
        // time of the move.
        final Geocoder geocoder = this.geocoder;
        executor.execute(() -> {
            String line = null;
            try {
                List<android.location.Address> results = geocoder.getFromLocation(target.latitude, target.longitude, 1);
                if (results != null && !results.isEmpty()) {
                    line = results.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String found = line;
            mainHandler.post(() -> {
                // Drops stale answers. Moving to A, then to B, and getting A's answer after B was
                // set leaves position at B, so A's line is neither stored nor shown.
                if (!target.equals(position)) {
                    return;
                }
                if (found == null || found.isEmpty()) {
                    view.showError(AppCache.getInstance().translate("unable_to_find_address", "Unable to find this address"));
                } else {
                    addressLine = found;
                    view.showSelectedPlace(target, found);
                }
            });
        });
    }

    @Override
    public void requestLocationUpdates(LocationCallbackImpl callback) {
        // Each fix the callback passes on goes through onCameraMoved, so a device location is
        // geocoded and shown just like a camera move.
        callback.setListener(this::onCameraMoved);
        LocationRequest request = LocationRequest.create();
        request.setInterval(60 * 1000);
        request.setFastestInterval(60 * 1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.getFusedLocationProviderClient(callback.getActivity())
                    .requestLocationUpdates(request, callback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
            view.showError(AppCache.getInstance().translate("location_permission_required", "Location permission is required"));
        }
    }

    @Override
    public void confirmSelection(Place place, android.location.Address address, String label) {
        LatLng target;
        String line;
        if (place != null && place.getLocation() != null) {
            target = place.getLocation();
            // Prefers the formatted address and falls back to the display name; if both are null,
            // the empty-line check below rejects the place.
            line = place.getFormattedAddress() != null ? place.getFormattedAddress() : place.getDisplayName();
        } else if (address != null) {
            target = new LatLng(address.getLatitude(), address.getLongitude());
            line = address.getAddressLine(0);
        } else {
            target = position;
            line = addressLine;
        }
        if (target == null || line == null || line.isEmpty()) {
            view.showError(AppCache.getInstance().translate("unable_to_find_address", "Unable to find this address"));
            return;
        }
        AppCache.getInstance().setOrderLatitude(String.valueOf(target.latitude));
        AppCache.getInstance().setOrderLongitude(String.valueOf(target.longitude));
        // A non-empty label replaces the address line as the saved delivery address; the
        // coordinates are stored as decimal text.
        AppCache.getInstance().setOrderDeliveryAddress(label != null && !label.isEmpty() ? label : line);
        view.finish();
    }
}
