package androidx.recyclerview.widget;

import android.widget.TextView;

import app.core.AppCache;

/**
 * The app's own text helpers (outlined by R8 under this package name).
 */
public final class Translations {

    private Translations() {
    }

    /** The server translation of key, or fallback when there is none; message names the lookup. */
    public static String translate(String key, String fallback, String message) {
        String text = AppCache.getInstance().translateWithFallback(key, fallback);
        return text != null ? text : fallback;
    }

    /** Sets the view's text to the server translation of key, or fallback when there is none. */
    public static void setTranslatedText(String key, String fallback, TextView view) {
        view.setText(translate(key, fallback, key));
    }

    /** Sets the view's text to the server translation of key. */
    public static void setTranslatedText(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }
}
