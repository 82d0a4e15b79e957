package geo;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.order.views.AddressActivity;

/**
 * Takes the first location fix and stops the updates. On the address picker it moves the map there
 * (the map's idle listener then resolves the address); on the other screens it hands the position
 * to the listener set by their presenter.
 */
public class LocationCallbackImpl extends LocationCallback {

    private final Activity host;
    private final AddressActivity activity;
    private Consumer<LatLng> fixListener;
    /** Receives every fix while started (see {@link #start()}). */
    public Listener listener;

    public LocationCallbackImpl(AddressActivity activity) {
        this.host = activity;
        this.activity = activity;
    }

    public LocationCallbackImpl(Activity host) {
        this.host = host;
        this.activity = null;
    }

    public Activity getActivity() {
        return host;
    }

    /** Receives the first fix (screens other than the address picker). */
    public void setListener(Consumer<LatLng> listener) {
        this.fixListener = listener;
    }

    /**
     * Asks the fused provider for high-accuracy updates on the main looper; each one goes to
     * {@link #listener} until {@link #stop()}. Without the location permission nothing starts.
     */
    public void start() {
        LocationRequest request = LocationRequest.create();
        request.setInterval(60 * 1000);
        request.setFastestInterval(60 * 1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.getFusedLocationProviderClient(host)
                    .requestLocationUpdates(request, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Stops the updates started by {@link #start()}. */
    public void stop() {
        LocationServices.getFusedLocationProviderClient(host).removeLocationUpdates(this);
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Location location = result.getLastLocation();
        if (location == null) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
            return;
        }
        LocationServices.getFusedLocationProviderClient(host).removeLocationUpdates(this);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (activity == null) {
            if (fixListener != null) {
                fixListener.accept(latLng);
            }
        } else if (activity.map != null) {
            activity.moveCamera(latLng, "");
        } else {
            activity.presenter.addressFromLatLng(latLng);
            activity.dismissDialogs();
        }
    }

    /** Receives each location while the updates run. */
    public interface Listener {
        void onLocationChanged(Location location);
    }
}
