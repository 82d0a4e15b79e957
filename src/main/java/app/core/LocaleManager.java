package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language the user chose: "en", "ar" or "fr", kept in the "Locale" preferences. Until one
 * is chosen it is the device's language when the app has it, else English. Server texts are keyed
 * by the matching locale codes "en-us", "ar-sa" and "fr".
 */
public final class LocaleManager {

    private static final String PREFERENCES = "Locale";
    private static final String LANGUAGE = "language";

    public static LocaleManager instance;

    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static LocaleManager getInstance() {
        return instance;
    }

    /** The app language: "en", "ar" or "fr". */
    public String getLanguage() {
        String language = preferences.getString(LANGUAGE, null);
        return language != null ? language : normalize(Locale.getDefault().getLanguage());
    }

    /** Stores the language; a locale code such as "ar-sa" keeps only its language. */
    public void setLanguage(String language) {
        preferences.edit().putString(LANGUAGE, normalize(language)).apply();
    }

    /** The server locale code of the language: "en-us", "ar-sa" or "fr". */
    public String getLanguageCode() {
        if (isArabic()) {
            return "ar-sa";
        }
        return isFrench() ? "fr" : "en-us";
    }

    public String language() {
        return getLanguageCode();
    }

    /** The language for the payment SDK, which knows English and Arabic. */
    public String getSdkLanguage() {
        return isArabic() ? "ar" : "en";
    }

    public Locale getLocale() {
        return new Locale(getLanguage());
    }

    public boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    public boolean isArabic() {
        return "ar".equals(getLanguage());
    }

    public boolean isFrench() {
        return "fr".equals(getLanguage());
    }

    public boolean isRtl() {
        return isArabic();
    }

    public boolean isRightToLeft() {
        return isRtl();
    }

    public boolean isRightToLeftLayout() {
        return isRtl();
    }

    public boolean isLeftToRightLanguage() {
        return !isRtl();
    }

    /** Makes the app language the default locale and the locale of the context's resources. */
    @SuppressWarnings("deprecation")
    public void updateLocale(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void init(Context context) {
        updateLocale(context);
    }

    public void applyTo(Context context) {
        updateLocale(context);
    }

    private static String normalize(String language) {
        String code = language == null ? "" : language.toLowerCase(Locale.ROOT);
        int separator = code.indexOf('-') >= 0 ? code.indexOf('-') : code.indexOf('_');
        if (separator >= 0) {
            code = code.substring(0, separator);
        }
        return "ar".equals(code) || "fr".equals(code) ? code : "en";
    }
}
