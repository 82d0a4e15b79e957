package core;

import android.text.SpannedString;

import app.core.PriceFormatter2;

/**
 * The price and image-URL helpers under the name the legacy menu list uses; see PriceFormatter2.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static SpannedString formatPrice(double amount) {
        return PriceFormatter2.formatPrice(amount);
    }

    public static String getImageUrl(String image) {
        return PriceFormatter2.toImageUrl(image);
    }
}
