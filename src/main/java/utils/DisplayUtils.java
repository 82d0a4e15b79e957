package utils;

import app.core.PriceFormatter2;

/** Display helpers of the menu screen: numbers in the app's digits and full image addresses. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The text with its digits in the current language's digits. */
    public static String formatNumber(String text) {
        return PriceFormatter2.formatNumber(text);
    }

    /** The full address of an image path the menu names. */
    public static String getImageUrl(String image) {
        return PriceFormatter2.toImageUrl(image);
    }
}
