/*
 * Typed holder for the popular-now screen's single required argument, a menu items string, which
 * fromBundle reads from the navigation Bundle. Equality and hashing follow the string.
 */
package app.menu2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PopularNowFragmentArgs implements NavArgs {
    @NotNull
    public final String menuItems;

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("PopularNowFragmentArgs(menuItems=");
        sb.append(this.menuItems);
        sb.append(')');
        return sb.toString();
    }

    public PopularNowFragmentArgs(@NotNull String menuItems) {
        this.menuItems = menuItems;
    }

    @NotNull
    public static final PopularNowFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The Bundle's class loader is set to this class's loader before any read, the usual step
        // for Bundles that may hold parcelled values.
        bundle.setClassLoader(PopularNowFragmentArgs.class.getClassLoader());
        // A missing key and a key present with a null value both throw IllegalArgumentException
        // with distinct messages, so callers never receive a null menuItems.
        if (bundle.containsKey("menu_items")) {
            String menuItems = bundle.getString("menu_items");
            if (menuItems == null) {
                throw new IllegalArgumentException("Argument \"menu_items\" is marked as non-null but was passed a null value.");
            } else {
                return new PopularNowFragmentArgs(menuItems);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"menu_items\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PopularNowFragmentArgs)) {
            return false;
        } else if (!Intrinsics.areEqual(this.menuItems, ((PopularNowFragmentArgs) other).menuItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // fromBundle rejects null, so instances it builds always have a string to hash; the public
        // constructor does no such check.
        return this.menuItems.hashCode();
    }
}
