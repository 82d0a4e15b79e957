package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of the scheduled order time: the slot's day "yyyy-MM-dd" and time of day "h:mm a" the
 * cart hands on to the payment screen, and the texts shown for it at checkout.
 */
public final class AppConfig {

    /** A scheduled slot's day, as the cart hands it on with the time from formatDate. */
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "h:mm a";
    private static final String SCHEDULE_FORMAT = DAY_FORMAT + " " + TIME_FORMAT;

    private AppConfig() {
    }

    /**
     * The time of day of a scheduled slot, e.g. "1:30 PM", in the form the payment screen joins
     * to the slot's day ("yyyy-MM-dd") to read the time back; "" for null.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(date);
    }

    /** The time of day as shown to the customer, e.g. "1:30 PM"; the current time for null. */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date != null ? date : new Date());
    }

    /**
     * The scheduled slot as shown at checkout from "yyyy-MM-dd h:mm a" (the slot's day, then its
     * time of day), e.g. "Wed 1 May, 1:30 PM". A text in another form is returned as it is.
     */
    public static String formatScheduleText(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        try {
            Date date = new SimpleDateFormat(SCHEDULE_FORMAT, Locale.ENGLISH).parse(trimmed);
            return new SimpleDateFormat("EEE d MMM, h:mm a", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return trimmed;
        }
    }
}
