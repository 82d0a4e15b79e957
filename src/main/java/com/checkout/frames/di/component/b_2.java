package com.checkout.frames.di.component;

import android.app.Dialog;
import android.view.Window;

/**
 * The app's own dialog and string helpers (outlined by R8 under this package name).
 */
public final class b_2 {

    private b_2() {
    }

    /** Sizes the dialog's window to width x height and returns the window. */
    public static Window setWindowSize(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    /** Appends value and end to builder and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** One step of a hash: (hash + value) * factor. */
    public static int combineHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
