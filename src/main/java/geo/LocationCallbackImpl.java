package geo;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.order.views.AddressActivity;

/**
 * Takes the first location fix for the address picker, stops the updates and moves the map there
 * (the map's idle listener then resolves the address).
 */
public class LocationCallbackImpl extends LocationCallback {

    private final AddressActivity activity;

    public LocationCallbackImpl(AddressActivity activity) {
        this.activity = activity;
    }

    public AddressActivity getActivity() {
        return activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location == null) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity.map != null) {
            activity.moveCamera(latLng, "");
        } else {
            activity.presenter.addressFromLatLng(latLng);
            activity.dismissDialogs();
        }
    }
}
