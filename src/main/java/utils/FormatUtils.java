package utils;

import app.core.PriceFormatter2;

/**
 * Text formats of the legacy order type screen.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** A store distance in kilometres, or "" when unknown. */
    public static String formatDistance(Double distance) {
        return PriceFormatter2.formatDistance(distance);
    }
}
