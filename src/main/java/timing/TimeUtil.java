package timing;

/**
 * Conversions between the tracker's second-based values and milliseconds.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long secondsToMillis(double seconds) {
        return Math.round(seconds * 1000.0d);
    }

    public static double millisToSeconds(long millis) {
        return millis / 1000.0d;
    }
}
