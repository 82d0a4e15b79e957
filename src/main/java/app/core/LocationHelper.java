package app.core;

/**
 * Remembers whether a device location fix has been received in this process; the order screens
 * add it as the route origin only then.
 */
public final class LocationHelper {

    private static volatile boolean located;

    private LocationHelper() {
    }

    public static boolean hasLocation() {
        return located;
    }

    /** Stores the fix as the order coordinates and marks the location as known. */
    public static void setLocation(double latitude, double longitude) {
        AppCache.getInstance().setLatitude(String.valueOf(latitude));
        AppCache.getInstance().setLongitude(String.valueOf(longitude));
        located = true;
    }
}
