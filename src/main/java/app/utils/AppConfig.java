package app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of the scheduled order time: the server form "yyyy-MM-dd HH:mm:ss" sent with the order,
 * and the texts shown for it at checkout.
 */
public final class AppConfig {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private AppConfig() {
    }

    /** The date in the server form, e.g. "2024-05-01 13:30:00"; "" for null. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).format(date);
    }

    /** The time of day as shown to the customer, e.g. "1:30 PM"; the current time for null. */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date != null ? date : new Date());
    }

    /**
     * The scheduled slot as shown at checkout from "DAY yyyy-MM-dd HH:mm:ss" (the day label chosen
     * in the schedule dialog, then the server date), e.g. "Today, 1 May 1:30 PM". A text in
     * another form is returned as it is.
     */
    public static String formatScheduleText(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        int split = trimmed.length() - SERVER_DATE_FORMAT.length();
        if (split < 0) {
            return trimmed;
        }
        String day = trimmed.substring(0, split).trim();
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).parse(trimmed.substring(split));
            String when = new SimpleDateFormat("d MMM h:mm a", Locale.ENGLISH).format(date);
            return day.isEmpty() || day.equals("null") ? when : day + ", " + when;
        } catch (ParseException e) {
            return trimmed;
        }
    }
}
