package core;

import app.core.PriceFormatter2;

/** Formats what the user types in a phone field, in the digits of the app language. */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    public static String formatPhoneNumber(String phone) {
        return PriceFormatter2.formatPhoneNumber(phone);
    }
}
