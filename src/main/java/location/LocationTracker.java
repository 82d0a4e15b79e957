/*
 * Wraps the fused location client: start stores a single listener and registers this object as the
 * update callback, and both the one-time last-known fix and the later updates reach that listener.
 * stop clears the listener before unregistering, so a last-location result arriving after stop is
 * dropped by the null checks.
 */
package location;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * The device position from the fused provider: the last known one at once, then high-accuracy
 * updates until stop().
 */
public class LocationTracker extends LocationCallback {

    private final Activity activity;
    private final FusedLocationProviderClient client;
    /**
     * Not final; each call to start replaces the previous listener.
     */
    private Consumer<Location> listener;

    public LocationTracker(Activity activity) {
        this.activity = activity;
        this.client = LocationServices.getFusedLocationProviderClient(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    /** Starts the updates; listener gets every fix. Without the permission nothing starts. */
    public void start(Consumer<Location> listener) {
        // Set before any request, so the first fix already finds a listener.
        this.listener = listener;
        LocationRequest request = LocationRequest.create();
        request.setInterval(60 * 1000);
        // With both intervals at sixty seconds, updates arrive at most once a minute.
        request.setFastestInterval(60 * 1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            // The last location can be null when the device has no cached fix, so the check skips
            // it.
            client.getLastLocation().addOnSuccessListener(location -> {
                if (location != null && this.listener != null) {
                    this.listener.accept(location);
                }
            });
            // The main looper makes onLocationResult run on the main thread.
            client.requestLocationUpdates(request, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        listener = null;
        client.removeLocationUpdates(this);
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null && listener != null) {
            listener.accept(location);
        }
    }
}
