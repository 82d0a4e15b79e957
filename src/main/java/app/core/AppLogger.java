/*
 * Writes info and error lines to the Android log under one shared tag; a null message is logged as
 * the text "null".
 */
package app.core;

import android.util.Log;

/** The app's info and error log lines. */
public final class AppLogger {

    private static final String TAG = "TazaApp";

    private AppLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
