package util;

/**
 * Steps of a combined hash code, as generated data classes compute it.
 */
public final class HashCodes {

    private HashCodes() {
    }

    /** One step of a hash: (hash + the value's hash code, 0 for null) * factor. */
    public static int combine(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
