/*
 * Holds the cart screen's two boolean navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads each key on its own, so a Bundle missing either key yields false for that flag;
 * the no-argument constructor gives the same all-false value. equals and hashCode compare only the
 * two flags, so instances built from equal Bundles can be used as the same key.
 */
package app.cart;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.activity.result.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class CartFragmentArgs implements NavArgs {

    public final boolean isBranchPreselected;

    public final boolean isFromPromotions;

    public CartFragmentArgs() {
        this(false, false);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = b_2.newBuilder("CartFragmentArgs(isBranchPreselected=");
        builder.append(this.isBranchPreselected);
        builder.append(", isFromPromotions=");
        return d_2.appendAndBuild(builder, this.isFromPromotions, ')');
    }

    public CartFragmentArgs(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
    }

    @NotNull
    public static final CartFragmentArgs fromBundle(@NotNull Bundle bundle) {
        boolean isBranchPreselected;
        boolean isFromPromotions;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(CartFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isBranchPreselected")) {
            isBranchPreselected = bundle.getBoolean("isBranchPreselected");
        } else {
            isBranchPreselected = false;
        }
        // A key that is present but holds a non-boolean value is read by Bundle.getBoolean as
        // false.
        if (bundle.containsKey("isFromPromotions")) {
            isFromPromotions = bundle.getBoolean("isFromPromotions");
        } else {
            isFromPromotions = false;
        }
        return new CartFragmentArgs(isBranchPreselected, isFromPromotions);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartFragmentArgs)) {
            return false;
        }
        CartFragmentArgs cartFragmentArgs = (CartFragmentArgs) o;
        if (this.isBranchPreselected != cartFragmentArgs.isBranchPreselected || this.isFromPromotions != cartFragmentArgs.isFromPromotions) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1: (true,false) hashes to 31, (false,true) to 1 and (true,true) to
        // 32, so the four combinations never collide.
        return ((this.isBranchPreselected ? 1 : 0) * 31) + (this.isFromPromotions ? 1 : 0);
    }
}
