package util;

import app.core.PriceFormatter2;

/** Formats what the user types in a phone field, in the digits of the app language. */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        return PriceFormatter2.formatPhoneNumber(text);
    }
}
