/*
 * Holds the arguments of the menu item screen, normally built by fromBundle from a navigation
 * Bundle. Category id and item id are required and non-null. Position and promo fall back to -1
 * and edit falls back to false when their keys are absent. isOffer is read separately and set
 * after construction. equals, hashCode and toString cover only the five constructor fields.
 */
package menu.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.HashCodes;

public final class MenuItemFragmentArgs implements NavArgs {
    /**
     * Is -1 when the bundle had no "cart_menu_item_position" key.
     */
    public final int cartMenuItemPosition;
    @NotNull
    public final String menuCategoryId;
    @NotNull
    public final String menuItemId;
    public final boolean isEdit;
    /**
     * Held as an int read with getInt, and is -1 when "is_promo" is absent.
     */
    public final int isPromo;
    /** Opened to edit an offer or deal item rather than a cart line or favourite. */
    public boolean isOffer;

    /**
     * Parameters come in the order category id, item id, position, promo, edit, and isOffer keeps
     * its default false here.
     */
    public MenuItemFragmentArgs(@NotNull String str, @NotNull String str2, int i, int z, boolean z2) {
        this.menuCategoryId = str;
        this.menuItemId = str2;
        this.cartMenuItemPosition = i;
        this.isPromo = z;
        this.isEdit = z2;
    }

    public final int hashCode() {
        // Folds the fields in the same order equals compares them, passing the running value and
        // the multiplier 31 to each helper. The last step is (a + promo) * 31 + edit, so a = 100,
        // promo = -1 and edit true give 99 * 31 + 1 = 3070.
        int i = this.menuCategoryId.hashCode() * 31;
        int c = HashCodes.combine(this.menuItemId, i, 31);
        int a = com.checkout.frames.di.component.b_2.combineHash(this.cartMenuItemPosition, c, 31);
        int promo = this.isPromo;
        int edit = this.isEdit ? 1 : 0;
        return (a + promo) * 31 + edit;
    }

    @NotNull
    public final String toString() {
        StringBuilder c = android.support.v4.media.b_2.newBuilder("MenuItemFragmentArgs(menuCategoryId=");
        c.append(this.menuCategoryId);
        c.append(", menuItemId=");
        c.append(this.menuItemId);
        c.append(", cartMenuItemPosition=");
        c.append(this.cartMenuItemPosition);
        c.append(", isPromo=");
        c.append(this.isPromo);
        c.append(", isEdit=");
        return androidx.activity.result.d_2.appendAndBuild(c, this.isEdit, ')');
    }

    @NotNull
    public static final MenuItemFragmentArgs fromBundle(@NotNull Bundle bundle) {
        String str;
        String str2;
        int i;
        int z;
        boolean z2;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any value is read, so the bundle unmarshals with this app's
        // classes.
        bundle.setClassLoader(MenuItemFragmentArgs.class.getClassLoader());
        boolean z3 = false;
        // Neither id has a default. A missing key and a key holding null each throw
        // IllegalArgumentException, with different messages.
        if (bundle.containsKey("menu_category_id")) {
            String string = bundle.getString("menu_category_id");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
            }
            str = string;
        } else {
            throw new IllegalArgumentException("Required argument \"menu_category_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("menu_item_id")) {
            String string2 = bundle.getString("menu_item_id");
            if (string2 != null) {
                str2 = string2;
            } else {
                throw new IllegalArgumentException("Argument \"menu_item_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"menu_item_id\" is missing and does not have an android:defaultValue");
        }
        // containsKey is checked first, so an explicit 0 is kept, while only a missing key gives
        // -1.
        if (bundle.containsKey("cart_menu_item_position")) {
            i = bundle.getInt("cart_menu_item_position");
        } else {
            i = -1;
        }
        if (bundle.containsKey("is_promo")) {
            z = bundle.getInt("is_promo");
        } else {
            z = -1;
        }
        // z3 is false, so a missing "is_edit" means not editing.
        if (bundle.containsKey("is_edit")) {
            z2 = bundle.getBoolean("is_edit");
        } else {
            z2 = z3;
        }
        MenuItemFragmentArgs args = new MenuItemFragmentArgs(str, str2, i, z, z2);
        // Read with a default of false, so bundles without "is_offer" still parse.
        args.isOffer = bundle.getBoolean("is_offer", false);
        return args;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemFragmentArgs)) {
            return false;
        }
        MenuItemFragmentArgs menuItemFragmentArgs = (MenuItemFragmentArgs) obj;
        // The ids are compared with the null-tolerant Intrinsics.areEqual, and the ints and
        // booleans with !=.
        if (!Intrinsics.areEqual(this.menuCategoryId, menuItemFragmentArgs.menuCategoryId) || !Intrinsics.areEqual(this.menuItemId, menuItemFragmentArgs.menuItemId) || this.cartMenuItemPosition != menuItemFragmentArgs.cartMenuItemPosition || this.isPromo != menuItemFragmentArgs.isPromo || this.isEdit != menuItemFragmentArgs.isEdit) {
            return false;
        }
        return true;
    }
}
