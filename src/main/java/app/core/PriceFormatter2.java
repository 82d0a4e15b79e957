/*
 * Formats numbers, prices, phone numbers, distances and opening hours for display, and turns typed
 * text back into plain 0-9. Display paths end in localizeDigits, which first turns any
 * Arabic-Indic or Persian digits into 0-9. When the app language is Arabic, it then turns them all
 * into Arabic-Indic. Input paths call toWesternDigits alone. Amounts take their decimal places and
 * currency symbol from the concept in AppCache, and the symbol is passed through the cache's
 * translate. Many public methods are alternate names that only forward to one of these.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.util.Patterns;

import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.Store;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import config.AppConfig;

/**
 * Text helpers for what the app shows and reads back: prices in the concept's currency, digits in
 * the app language (Arabic-Indic digits in Arabic), phone numbers, opening hours, image URLs and
 * form checks.
 */
public final class PriceFormatter2 {

    /**
     * Each table lists ten digits in the same order, since replaceDigits maps a character to the
     * one at the same index in the other table.
     */
    private static final String WESTERN_DIGITS = "0123456789";
    private static final String ARABIC_DIGITS = "\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669";
    private static final String PERSIAN_DIGITS = "\u06F0\u06F1\u06F2\u06F3\u06F4\u06F5\u06F6\u06F7\u06F8\u06F9";

    /**
     * Names allow letters of any script, spaces, dots, apostrophes and hyphens. Phones allow an
     * optional "+" and then 7 to 15 digits. A callable number may also hold spaces, parentheses
     * and hyphens, but needs at least one digit.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} .'-]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{7,15}");
    private static final Pattern CALL_NUMBER = Pattern.compile("\\+?[0-9 ()-]*[0-9][0-9 ()-]*");

    private PriceFormatter2() {
    }

    /** The currency of the chosen concept; before one is known, that of the device's region. */
    public static String getCurrencyCode(Context context) {
        AppCache cache = AppCache.getInstance();
        Concept concept = cache != null ? cache.getConcept() : null;
        // A concept without a currency code counts as unknown and falls back to the device's
        // region.
        if (concept != null && concept.getCurrencyCode() != null) {
            return concept.getCurrencyCode();
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // A locale with no country, such as plain "en", has no currency of its own, so "" is
        // returned instead of asking Currency.
        return locale.getCountry().isEmpty() ? "" : Currency.getInstance(locale).getCurrencyCode();
    }

    /** The amount with the concept's decimal places and its translated currency symbol. */
    public static SpannedString formatPrice(double amount) {
        // Needs a cached concept. The amount comes before the symbol: 1234.5 with 2 decimal places
        // gives "1,234.50", then a space and the translated symbol.
        Concept concept = AppCache.getInstance().getConcept();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(localizeDigits(amountFormat(concept.getDecimalPlaces()).format(amount)));
        builder.append(" ");
        builder.append(AppCache.getInstance().translate(concept.getCurrencySymbol()));
        return new SpannedString(builder);
    }

    public static SpannedString format(double amount) {
        return formatPrice(amount);
    }

    /** The amount with the concept's decimal places, without currency. */
    public static String formatDecimal(double amount) {
        return localizeDigits(amountFormat(AppCache.getInstance().getConcept().getDecimalPlaces()).format(amount));
    }

    /** A points balance, grouped and without fractions. */
    public static String formatBalance(double balance) {
        // Fixed English symbols keep "," and "." whatever the device locale, before the digits are
        // localized; 12345.6 gives "12,346".
        return localizeDigits(new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(balance));
    }

    /** The text with its digits in the app language. */
    public static String localizeDigits(String text) {
        if (text == null) {
            return null;
        }
        // Converting to 0-9 first means that text holding Persian or mixed digits still ends up in
        // one script.
        return LocaleManager.getInstance().isArabic()
                ? replaceDigits(toWesternDigits(text), WESTERN_DIGITS, ARABIC_DIGITS)
                : toWesternDigits(text);
    }

    public static String localize(String text) {
        return localizeDigits(text);
    }

    public static String format(String text) {
        return localizeDigits(text);
    }

    public static String formatNumber(String text) {
        return localizeDigits(text);
    }

    /** A number without trailing zeros: 25.5 gives "25.5" and 0 gives "0". */
    public static String formatNumber(double number) {
        // Up to two decimals are kept and rounded, so 3.456 gives "3.46".
        return localizeDigits(new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(number));
    }

    public static String formatQuantity(String text) {
        return localizeDigits(text);
    }

    public static String formatWhole(String text) {
        return localizeDigits(text);
    }

    public static String formatPhone(String phone) {
        return localizeDigits(phone);
    }

    public static String formatPhoneNumber(String phone) {
        return localizeDigits(phone);
    }

    public static String toDisplayPhoneNumber(String phone) {
        return localizeDigits(phone);
    }

    /** The text with Arabic-Indic and Persian digits turned into 0-9, as the server expects. */
    public static String normalizeNumber(String text) {
        return toWesternDigits(text);
    }

    public static String sanitize(String text) {
        return toWesternDigits(text);
    }

    public static String normalizePhone(String phone) {
        return toWesternDigits(phone);
    }

    public static String normalizePhoneNumber(String phone) {
        return toWesternDigits(phone);
    }

    public static String toRawPhoneNumber(String phone) {
        return toWesternDigits(phone);
    }

    /** An entered amount with the currency before it; an entry without digits gives "". */
    public static String formatAmountInput(String text) {
        // Works on the stripped text, so reformatting an entry that already carries the symbol
        // does not repeat it, as long as the symbol holds no digits, dots or commas.
        String amount = stripAmountFormatting(text);
        if (amount.isEmpty()) {
            return "";
        }
        Concept concept = AppCache.getInstance().getConcept();
        return AppCache.getInstance().translate(concept.getCurrencySymbol()) + " " + localizeDigits(amount);
    }

    /** The digits, decimal point and grouping commas of an entered amount, in 0-9. */
    public static String stripAmountFormatting(String text) {
        // The two extra separator characters become '.' and ',' before filtering, so an amount
        // typed with them keeps its point and grouping. Every other character, "-" and the
        // currency included, is dropped.
        String western = toWesternDigits(text).replace('\u066B', '.').replace('\u066C', ',');
        StringBuilder amount = new StringBuilder();
        for (int i = 0; i < western.length(); i++) {
            char c = western.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.' || c == ',') {
                amount.append(c);
            }
        }
        return amount.toString();
    }

    /** "09:00" to "23:00" as "09:00 - 23:00"; "" when either time is missing. */
    public static String formatHours(String open, String closed) {
        if (open == null || open.isEmpty() || closed == null || closed.isEmpty()) {
            return "";
        }
        return localizeDigits(hourAndMinute(open) + " - " + hourAndMinute(closed));
    }

    /** Today's UTC opening hours of the store in the device's time zone; "" without them. */
    public static String formatStoreHours(Store store) {
        List<OpeningHours> hours = store.getAttributes().openingHoursUtc;
        // DAY_OF_WEEK counts from Sunday as 1, so the list is read with Sunday at index 0 and
        // Saturday at 6. A shorter list or a null entry for today gives "".
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (hours == null || day >= hours.size() || hours.get(day) == null) {
            return "";
        }
        return formatHours(utcToLocal(hours.get(day).getOpen()), utcToLocal(hours.get(day).getClosed()));
    }

    /** A distance in kilometres with one decimal. */
    public static String formatDistance(Double distance) {
        // 2.345 gives "2.3" followed by the translated "km" label, with "km" as its fallback.
        if (distance == null || distance < 0) {
            return "";
        }
        String km = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(distance);
        return localizeDigits(km) + " " + AppCache.getInstance().translateWithFallback("km", "km");
    }

    /** A colour as "#RRGGBB". */
    public static String toColorString(int color) {
        // The mask drops the alpha byte, so 0xFF3366CC gives "#3366CC" and a fully transparent
        // colour prints like an opaque one.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static String a(int color) {
        return toColorString(color);
    }

    /** An image path of the backend as a full URL; full URLs stay as they are. */
    public static String toImageUrl(String image) {
        // Null, empty, http and https values come back unchanged. "/img/a.png" loses its leading
        // slash and is appended to the base URL as "img/a.png".
        if (image == null || image.isEmpty() || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        return AppConfig.getBaseUrl() + (image.startsWith("/") ? image.substring(1) : image);
    }

    public static String formatImageUrl(String image) {
        return toImageUrl(image);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        // Digits are turned into 0-9 first, so a number typed in Arabic-Indic digits passes;
        // spaces inside the number do not.
        return phone != null && PHONE.matcher(toWesternDigits(phone.trim())).matches();
    }

    /** Whether the text is a number that can be dialled. */
    public static boolean isValidNumber(String number) {
        return number != null && CALL_NUMBER.matcher(toWesternDigits(number.trim())).matches();
    }

    private static DecimalFormat amountFormat(int decimalPlaces) {
        // 2 places gives "#,##0.00", so 1234.5 becomes "1,234.50". 0 places gives "#", which has
        // no grouping and rounds half to even, so 1234.5 becomes "1234".
        StringBuilder pattern = new StringBuilder(decimalPlaces > 0 ? "#,##0." : "#");
        for (int i = 0; i < decimalPlaces; i++) {
            pattern.append('0');
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    private static String toWesternDigits(String text) {
        if (text == null) {
            return null;
        }
        return replaceDigits(replaceDigits(text, ARABIC_DIGITS, WESTERN_DIGITS), PERSIAN_DIGITS, WESTERN_DIGITS);
    }

    private static String replaceDigits(String text, String from, String to) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters missing from the from table keep their place, so signs, separators and
            // letters pass through unchanged.
            int digit = from.indexOf(c);
            result.append(digit >= 0 ? to.charAt(digit) : c);
        }
        return result.toString();
    }

    private static String hourAndMinute(String time) {
        // Drops seconds from "HH:mm:ss", so "09:30:00" gives "09:30"; shorter or differently
        // shaped text is kept as it is.
        return time.length() > 5 && time.charAt(2) == ':' ? time.substring(0, 5) : time;
    }

    private static String utcToLocal(String time) {
        if (time == null || time.isEmpty()) {
            return time;
        }
        SimpleDateFormat utc = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat local = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        try {
            // The parsed time is moved onto today's UTC date before converting, so today's offset
            // of the device zone applies. "06:00" UTC gives "09:00" on a device three hours ahead
            // of UTC.
            Date date = utc.parse(hourAndMinute(time));
            Calendar parsed = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            parsed.setTime(date);
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            // local keeps the device's default time zone, so the same UTC time shows differently
            // in other zones.
            return local.format(today.getTime());
        } catch (ParseException e) {
            // Unparseable text is shown as stored rather than failing the whole range.
            return time;
        }
    }
}
