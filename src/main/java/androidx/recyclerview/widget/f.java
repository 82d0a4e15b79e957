package androidx.recyclerview.widget;

import android.widget.TextView;

import app.core.AppCache;

/**
 * The app's own text helpers (outlined by R8 under this package name).
 */
public final class f {

    private f() {
    }

    /** Sets the view's text to the server translation of key. */
    public static void d(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }
}
