package config;

import android.content.Context;
import android.content.res.Resources;

import app.core.AppCache;
import app.core.ServerType;

/**
 * The app's build and server settings: which backend it talks to, whether analytics run, the
 * Google sign-in client id and the device class.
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
}
