/*
 * Holds the menu category id argument of the menu fragment and reads it from a navigation Bundle
 * in fromBundle. fromBundle never yields a null id, and a missing key gives the empty string.
 */
package app.menu2;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragmentArgs implements androidx.navigation.NavArgs {
    public final String menuCategoryId;

    public MenuFragmentArgs() {
        this.menuCategoryId = "";
    }

    public static final MenuFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(MenuFragmentArgs.class.getClassLoader());
        // A missing key gives the empty string, but a key present with a null value gives null,
        // which is rejected just below.
        String string = bundle.containsKey("menu_category_id") ? bundle.getString("menu_category_id") : "";
        if (string == null) {
            throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
        }
        return new MenuFragmentArgs(string);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MenuFragmentArgs)) {
            return false;
        }
        MenuFragmentArgs other = (MenuFragmentArgs)object;
        if (!Intrinsics.areEqual(menuCategoryId, other.menuCategoryId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the id's own String hash; ids built by fromBundle or the no-argument
        // constructor are never null.
        return menuCategoryId.hashCode();
    }

    public final String toString() {
        return com.checkout.frames.di.component.b_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("NewMenuFragmentArgs(menuCategoryId="), menuCategoryId, ')');
    }

    public MenuFragmentArgs(String string) {
        this.menuCategoryId = string;
    }
}
