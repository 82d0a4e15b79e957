package com.checkout.frames.di.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Iterator;

import app.core.AppCache;

/**
 * The app's own view helpers (outlined by R8 under this package name).
 */
public final class a_2 {

    private a_2() {
    }

    /** Sets the view's text to the server translation of key, or fallback when there is none. */
    public static void setTranslatedText(String key, String fallback, TextView view) {
        view.setText(AppCache.getInstance().translateWithFallback(key, fallback));
    }

    /** Inflates layout with the context of parent into root. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** The fries options of the item. */
    public static Iterator friesIterator(MenuItem item) {
        return item.getFries().getModifierItems().iterator();
    }
}
