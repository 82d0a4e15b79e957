package utils;

import android.content.Context;

import prefs.PreferenceHelper;

/**
 * String values the screens keep by key in the app's preferences (the same store as
 * {@link PreferenceHelper}).
 */
public final class GsonProvider {

    private GsonProvider() {
    }

    /** The value stored under key, or null. */
    public static String getString(Context context, String key) {
        return PreferenceHelper.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceHelper.putString(context, key, value);
    }
}
