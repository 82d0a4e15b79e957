/*
 * Text watcher that copies the edited text into the notes attribute of one menu item after each
 * change. It then writes that item back into the app cache as the coupon item or, failing that, as
 * the campaign promotion item.
 */
package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.core.AppCache;

public final class ItemNotesWatcher implements TextWatcher {
    public final MenuItem item;

    public ItemNotesWatcher(MenuItem menuItem) {
        this.item = menuItem;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.item.getAttributes().setNotes(s.toString());
        // The coupon entry wins. When both cache entries are set, only the coupon entry is
        // replaced. When neither is set, the notes change stays on the item alone.
        if (AppCache.getInstance().getCouponMenuItem() != null) {
            AppCache.getInstance().setCouponMenuItem(this.item);
        } else if (AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
            AppCache.getInstance().setCampaignPromotionMenuItem(this.item);
        }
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
