package app.core;

/**
 * Location state of the map screens: whether a device location fix is known.
 */
public final class MapingUtil {

    private MapingUtil() {
    }

    public static boolean isLocationAvailable() {
        return LocationHelper.hasLocation();
    }
}
