package androidx.fragment.app;

import android.content.SharedPreferences;

/**
 * The app's own preference helper (outlined by R8 under this package name).
 */
public final class StringPreferences {

    private StringPreferences() {
    }

    /** Stores value under key. */
    public static void put(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
