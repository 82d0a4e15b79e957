package util;

/**
 * Converts the tracker's second-based config values to milliseconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long toMillis(double seconds) {
        return Math.round(seconds * 1000.0d);
    }
}
