package gl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device location source of the order screens: the fused location provider of Play services.
 */
public final class LocationProvider {

    public final FusedLocationProviderClient client;

    public LocationProvider(Context context) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    /** Delivers the last known location (null when the device has none) to the listener. */
    @SuppressLint("MissingPermission")
    public void getLastLocation(OnSuccessListener<Location> listener) {
        client.getLastLocation().addOnSuccessListener(listener);
    }
}
