package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.LocaleManager;

/** Turns the order times the app sends ("yyyy-MM-dd HH:mm[:ss]") into text for the customer. */
public final class DateFormatter {

    private static final String[] PATTERNS = {"yyyy-MM-dd h:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    private DateFormatter() {
    }

    /** The time as "EEE, d MMM yyyy h:mm a" in the app language; text that is not such a time as given. */
    public static String format(String time) {
        if (time == null) {
            return "";
        }
        for (String pattern : PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time.trim());
                return new SimpleDateFormat("EEE, d MMM yyyy h:mm a", new Locale(LocaleManager.getInstance().getLanguageCode())).format(date);
            } catch (ParseException ignored) {
            }
        }
        return time;
    }
}
