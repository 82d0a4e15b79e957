package com.checkout.frames.di.component;

import android.widget.TextView;

import app.core.AppCache;

/**
 * The app's own view helpers (outlined by R8 under this package name).
 */
public final class TranslatedTexts {

    private TranslatedTexts() {
    }

    /** Sets the view's text to the server translation of key, or fallback when there is none. */
    public static void setTranslatedText(String key, String fallback, TextView view) {
        view.setText(AppCache.getInstance().translateWithFallback(key, fallback));
    }
}
