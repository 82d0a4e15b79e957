package androidx.activity;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * The app's own menu-item helper (outlined by R8 under this package name).
 */
public final class MenuItemSizeLookup {

    private MenuItemSizeLookup() {
    }

    /** The size at position index of the item. */
    public static ModifierItem sizeAt(MenuItem item, int index) {
        return item.getSizes().getModifierItems().get(index);
    }
}
