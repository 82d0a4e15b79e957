/*
 * Reads and writes single string values in the private preferences file named by FILE, looked up
 * again on each call.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** String values kept in the app's preferences file. */
public final class PreferenceHelper {
    public static final String FILE = "Cache";

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value, or null. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
