package com.checkout.frames.di.component;

import android.widget.TextView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Iterator;

import app.core.AppCache;

/**
 * The app's own menu-item and text helpers (outlined by R8 under this package name).
 */
public final class d_2 {

    private d_2() {
    }

    /** The drinks options of the item. */
    public static Iterator drinksIterator(MenuItem item) {
        return item.getDrinks().getModifierItems().iterator();
    }

    /** Sets the view's text to the server translation of key. */
    public static void setTranslatedText(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }
}
