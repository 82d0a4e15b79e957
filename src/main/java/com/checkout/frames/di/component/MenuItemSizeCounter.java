package com.checkout.frames.di.component;

import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * The app's own menu-item helpers (outlined by R8 under this package name).
 */
public final class MenuItemSizeCounter {

    private MenuItemSizeCounter() {
    }

    /** How many sizes the item offers. */
    public static int sizeCount(MenuItem item) {
        return item.getSizes().getModifierItems().size();
    }
}
