/*
 * Text watcher that saves the whole cart-notes text into the app cache's preferences under the
 * "CartNotes" key after every edit. Each save overwrites the last one, so the stored value always
 * matches the latest text.
 */
package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.core.AppCache;

public final class CartNotesWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        AppCache cache = AppCache.getInstance();
        // All saving happens here, once the edit is complete. The before-change and on-change
        // callbacks below only check their argument.
        String obj = s.toString();
        androidx.fragment.app.StringPreferences.put(cache.prefs, "CartNotes", obj);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(@NotNull CharSequence s, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(@NotNull CharSequence s, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
