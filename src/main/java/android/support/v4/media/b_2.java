package android.support.v4.media;

import android.widget.TextView;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.core.AppCache;

/**
 * The app's own text helpers (outlined by R8 under this package name).
 */
public final class b_2 {

    private b_2() {
    }

    /** Starts a builder holding text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The unit price of the modifier. */
    public static double unitPrice(ModifierItem modifier) {
        return modifier.getAttributes().getPrice();
    }

    /** Sets the button's text to the server translation of key, or fallback when there is none. */
    public static void setTranslatedText(String key, String fallback, TextView button) {
        button.setText(AppCache.getInstance().translateWithFallback(key, fallback));
    }
}
