package app.core;

import android.text.SpannedString;

/**
 * Amount formatters of the checkout and loyalty screens. {@link #formatter} writes labels
 * (breakdown rows, points value); {@link #amountFormatter} writes the amount typed into the cash
 * presented field, which the screen reads back through PriceFormatter2.stripAmountFormatting.
 */
public final class PriceFormatter {

    public static final Formatter INSTANCE = new Formatter();
    public static final Formatter formatter = INSTANCE;
    public static final Formatter amountFormatter = INSTANCE;

    private PriceFormatter() {
    }

    /** The price with the currency, as the legacy menu list shows it; see PriceFormatter2. */
    public static SpannedString formatPrice(double amount) {
        return PriceFormatter2.formatPrice(amount);
    }

    /** The menu CDN's URL of an item image; see PriceFormatter2. */
    public static String getImageUrl(String image) {
        return PriceFormatter2.toImageUrl(image);
    }

    /** Formats amounts with the concept's decimal places and, when asked, its currency. */
    public static final class Formatter {

        Formatter() {
        }

        /** The amount, with the translated currency symbol when withCurrency is set. */
        public String format(double amount, boolean withCurrency) {
            return withCurrency ? PriceFormatter2.formatPrice(amount).toString() : PriceFormatter2.formatDecimal(amount);
        }

        /**
         * A discount row: the absolute amount, preceded by "-" when deduction is set.
         * promotion tells that a promotion applies; the text is the same either way.
         */
        public String formatDiscount(double amount, boolean withCurrency, boolean promotion, boolean deduction) {
            String text = format(Math.abs(amount), withCurrency);
            return deduction ? "-" + text : text;
        }

        /** The money value of a points balance. */
        public String formatPoints(double amount, boolean withCurrency) {
            return format(amount, withCurrency);
        }
    }
}
