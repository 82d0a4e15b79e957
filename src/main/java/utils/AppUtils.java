/*
 * Thin item-screen helpers: preference reads and writes go through PreferenceHelper, and one Gson
 * instance is shared by every caller.
 */
package utils;

import android.content.Context;

import com.google.gson.Gson;

import prefs.PreferenceHelper;

/** Preference and JSON helpers of the item screen. */
public final class AppUtils {
    /**
     * Created once and reused for all serialization.
     */
    private static final Gson GSON = new Gson();

    private AppUtils() {
    }

    public static String getPreference(Context context, String key) {
        return PreferenceHelper.getString(context, key);
    }

    public static void savePreference(Context context, String key, String value) {
        PreferenceHelper.putString(context, key, value);
    }

    public static Gson getGson() {
        return GSON;
    }
}
