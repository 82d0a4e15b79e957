package helpers;

import app.core.PriceFormatter2;

/** Text helpers of the checkout's scheduled times. */
public final class AppConfig {

    private AppConfig() {
    }

    /** The text with Arabic-Indic and Persian digits turned into Western digits, as the server reads them. */
    public static String normalizeDigits(String text) {
        return PriceFormatter2.normalizeNumber(text);
    }
}
