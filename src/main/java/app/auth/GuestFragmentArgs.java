/*
 * Holds the guest screen's single navigation flag and rebuilds it from a Bundle. checkout defaults
 * to false both in the no-argument constructor and when the "checkout" key is absent. Equality,
 * hashing and the string form depend only on that flag.
 */
package app.auth;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuestFragmentArgs implements NavArgs {
    public final boolean checkout;

    public GuestFragmentArgs() {
        this(false);
    }

    public GuestFragmentArgs(boolean checkout) {
        this.checkout = checkout;
    }

    @NotNull
    public static final GuestFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle's class loader is set before the key is read.
        bundle.setClassLoader(GuestFragmentArgs.class.getClassLoader());
        boolean checkout = false;
        if (bundle.containsKey("checkout")) {
            checkout = bundle.getBoolean("checkout");
        }
        return new GuestFragmentArgs(checkout);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuestFragmentArgs)) {
            return false;
        }
        return this.checkout == ((GuestFragmentArgs) other).checkout;
    }

    /**
     * Returns 1 when checkout is true and 0 when it is false, so equal instances hash alike.
     */
    public int hashCode() {
        boolean checkout = this.checkout;
        int hash = 1;
        if (!checkout) {
            hash = checkout ? 1 : 0;
        }
        return hash;
    }

    @NotNull
    public String toString() {
        return new StringBuilder("GuestFragmentArgs(checkout=").append(this.checkout).append(')').toString();
    }
}
