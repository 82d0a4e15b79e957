package app.core;

/**
 * Currency text of the cart analytics: amounts as {@link PriceFormatter} writes them.
 */
public final class CurrencyUtils {

    public static final Companion Companion = new Companion();

    private CurrencyUtils() {
    }

    /** The formatting entry points. */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The absolute amount, with the currency when withCurrency is set and a leading "-" when
         * deduction is set.
         */
        public CharSequence updateCurrency(double amount, boolean withCurrency, boolean promotion, boolean deduction) {
            return PriceFormatter.INSTANCE.formatDiscount(amount, withCurrency, promotion, deduction);
        }

        /** updateCurrency with the arguments whose bit is set in defaults left at their default (deduction: false). */
        public static CharSequence updateCurrency$default(Companion companion, double amount, boolean withCurrency, boolean promotion, int defaults) {
            return companion.updateCurrency(amount, withCurrency, promotion, false);
        }
    }
}
