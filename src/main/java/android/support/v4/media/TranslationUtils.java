package android.support.v4.media;

import android.widget.TextView;

import app.core.AppCache;

/**
 * Sets a view's text from the server translations.
 */
public final class TranslationUtils {

    private TranslationUtils() {
    }

    /** The translation of key, or fallback when there is none. */
    public static void setTranslatedText(String key, String fallback, TextView view) {
        view.setText(AppCache.getInstance().translateWithFallback(key, fallback));
    }
}
