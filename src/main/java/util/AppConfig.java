package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the loyalty redemption: how long until a server time ("yyyy-MM-dd HH:mm:ss" in
 * UTC, or ISO-8601 with an offset) is reached.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** Milliseconds from now until the given server time; 0 when it has passed or can't be read. */
    public static long parseTimestamp(String serverTime) {
        Long at = toEpochMillis(serverTime);
        if (at == null) {
            return 0L;
        }
        return Math.max(0L, at - System.currentTimeMillis());
    }

    /** Same as {@link #parseTimestamp(String)}: the time left until the server time. */
    public static long convertDate(String serverTime) {
        return parseTimestamp(serverTime);
    }

    private static Long toEpochMillis(String serverTime) {
        if (serverTime == null || serverTime.isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(serverTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException notIso) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = format.parse(serverTime);
                return date != null ? date.getTime() : null;
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
