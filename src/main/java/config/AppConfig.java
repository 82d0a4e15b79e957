package config;

import android.content.Context;
import android.content.res.Resources;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.core.ServerType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's build and server settings: which backend it talks to, whether analytics run, the
 * Google sign-in client id and the device class; and the date and digit texts of scheduled orders
 * and loyalty redemptions.
 */
public final class AppConfig {

    /** System property that points the app at another backend, e.g. "http://127.0.0.1:8080/". */
    public static final String BASE_URL_PROPERTY = "tazaapp.api.url";

    /** The production API. */
    public static final String DEFAULT_BASE_URL = "https://api.vendor.example/";

    /** The server chosen in the hidden environment switch, or null for the default one. */
    public static ServerType currentServer;

    private static final boolean ANALYTICS_ENABLED = true;

    private AppConfig() {
    }

    /**
     * The API base URL, always ending with "/": the system property {@link #BASE_URL_PROPERTY}
     * when set, else the server picked in the environment switch, else {@link #DEFAULT_BASE_URL}.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = currentServer != null && currentServer.url != null && !currentServer.url.isEmpty()
                    ? currentServer.url : DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The URL of the server the app currently uses (the environment switch marks it). */
    public static String getServerUrl() {
        return getBaseUrl();
    }

    public static boolean isAnalyticsEnabled() {
        return ANALYTICS_ENABLED;
    }

    public static boolean isTrackingEnabled() {
        return isAnalyticsEnabled();
    }

    public static boolean isEnabled() {
        return isAnalyticsEnabled();
    }

    /** True on tablets (smallest screen width of 600dp or more). */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The OAuth web client id that Google sign-in issues ID tokens for: the string resource
     * "default_web_client_id" that the Google services configuration provides, or "" without it.
     */
    public static String getWebClientId(Context context) {
        int id = context.getResources().getIdentifier("default_web_client_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getSignInClientId(Context context) {
        return getWebClientId(context);
    }

    public static String getGoogleClientId(Context context) {
        return getWebClientId(context);
    }

    public static String getServerClientId(Context context) {
        return getWebClientId(context);
    }

    /** The key of the application (country) the user chose, as stored by the country picker. */
    public static String getAppId() {
        return AppCache.getInstance().prefs.getString("Application_Key", "");
    }

    public static String getCountryCode() {
        return getAppId();
    }

    /** A scheduled slot's day, as the cart hands it on with the time from formatDate. */
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "h:mm a";
    private static final String SCHEDULE_FORMAT = DAY_FORMAT + " " + TIME_FORMAT;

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
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(date != null ? date : new Date());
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

    /** The text with Arabic-Indic and Persian digits turned into Western digits, as the server reads them. */
    public static String normalizeDigits(String text) {
        return PriceFormatter2.normalizeNumber(text);
    }

    /**
     * Milliseconds from now until a server time of the loyalty redemption ("yyyy-MM-dd HH:mm:ss" in
     * UTC, or ISO-8601 with an offset); 0 when it has passed or can't be read.
     */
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
