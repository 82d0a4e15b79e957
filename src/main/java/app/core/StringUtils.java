package app.core;

/** Phone-number text helpers of the sign-up form. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The typed number as shown, in the digits of the app language. */
    public static String formatPhoneNumber(String phone) {
        return PriceFormatter2.formatPhoneNumber(phone);
    }

    /** The number as the server takes it: western digits, without "+", spaces or dashes. */
    public static String cleanPhoneNumber(String phone) {
        return PriceFormatter2.normalizeNumber(phone.replace("+", "").replace(" ", "").replace("-", ""));
    }
}
