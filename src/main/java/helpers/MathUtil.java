package helpers;

/**
 * Small arithmetic helpers of the tracker.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /** The value limited to the range 0..max. */
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
