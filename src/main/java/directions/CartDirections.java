/*
 * Describes one navigation to the cart, carrying two boolean flags. It gives NavController a
 * destination id and a Bundle of arguments built fresh on each call. Value equality over the flags
 * lets two requests with the same flags compare equal.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the cart (nav_cart) with its isBranchPreselected and isFromPromotions arguments.
 * It navigates by destination id, so any screen of nav_main can take it.
 */
public final class CartDirections implements NavDirections {
    public final boolean isBranchPreselected;
    public final boolean isFromPromotions;
    /**
     * A destination id rather than an action id. NavController.navigate accepts either, which is
     * why no nav_main action is needed.
     */
    public final int actionId = R.id.nav_cart;

    public CartDirections(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These keys must match the argument names the cart destination declares, or the flags
        // never reach it.
        bundle.putBoolean("isBranchPreselected", isBranchPreselected);
        bundle.putBoolean("isFromPromotions", isFromPromotions);
        return bundle;
    }

    @NotNull
    @Override
    public String toString() {
        return "CartDirections(" + "isBranchPreselected=" + isBranchPreselected + ", isFromPromotions=" + isFromPromotions + ")";
    }

    @Override
    public int hashCode() {
        // Hashes only the two flags. actionId is the same for every instance, so leaving it out
        // keeps hashCode consistent with equals.
        return Objects.hash(isBranchPreselected, isFromPromotions);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CartDirections)) {
            return false;
        }
        CartDirections that = (CartDirections) other;
        return isBranchPreselected == that.isBranchPreselected && isFromPromotions == that.isFromPromotions;
    }
}
