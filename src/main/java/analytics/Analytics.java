package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The analytics session: the API token and the language that events are reported with, kept in
 * the "Analytics" preferences. TrackingInitializer sets the context at app start.
 */
public final class Analytics {

    private static final String PREFERENCES = "Analytics";
    private static final String TOKEN = "token";
    private static final String LANGUAGE = "language";

    public static Context context;

    private static Analytics instance;

    private final SharedPreferences preferences;

    private Analytics(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    public synchronized void setToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public synchronized void setLanguage(String language) {
        preferences.edit().putString(LANGUAGE, language).apply();
    }

    public void setLanguage(Locale locale) {
        setLanguage(locale.getLanguage());
    }

    public void setUserLanguage(String language) {
        setLanguage(language);
    }
}
