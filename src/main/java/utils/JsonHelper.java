package utils;

import android.content.Context;

import app.core.AppCache;

/**
 * Translation lookup for screens: the server translation of a key.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /** The translation of key in the current language, or null when there is none. */
    public static String getValue(Context context, String key) {
        return AppCache.getInstance().translate(key);
    }
}
