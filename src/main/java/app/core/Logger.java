package app.core;

import android.util.Log;

/**
 * Debug logging of backend responses under one tag.
 */
public final class Logger {

    private static final String TAG = "TazaApp";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
