/*
 * Describes the navigation from the promotions screen to the cart, carrying two boolean flags. A
 * NavController reads getActionId for the destination and getArguments for the flags. Equality and
 * hashing use only the flags, because every instance holds the same action id.
 */
package app.views;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionPromotionsToCart implements NavDirections {

    public final boolean isBranchPreselected;

    public final boolean isFromPromotions;

    public final int actionId;

    /**
     * The no-argument form sets both flags to false.
     */
    public ActionPromotionsToCart() {
        this.isBranchPreselected = false;
        this.isFromPromotions = false;
        this.actionId = R.id.action_promotions_to_cart;
    }

    public ActionPromotionsToCart(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
        this.actionId = R.id.action_promotions_to_cart;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionPromotionsToCart)) {
            return false;
        }
        // Two directions are equal only when both flags match.
        boolean retval = (this.isBranchPreselected == ((ActionPromotionsToCart)other).isBranchPreselected) ? true : false;
        if (retval == false) {
            return false;
        }
        return this.isFromPromotions == ((ActionPromotionsToCart)other).isFromPromotions;
    }

    @Override
    public int hashCode() {
        int result = this.isBranchPreselected ? 1 : 0;
        // Combines the flags as 31 times the first plus the second. So (true, true) gives 32,
        // (true, false) gives 31, (false, true) gives 1 and (false, false) gives 0.
        return result * 31 + (this.isFromPromotions ? 1 : 0);
    }

    @NotNull
    public String toString() {
        return "ActionPromotionsToCart(isBranchPreselected=" + this.isBranchPreselected + ", isFromPromotions=" + this.isFromPromotions + ')';
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        // Each flag is stored as a boolean under a key spelled like its field name.
        Bundle result = new Bundle();
        result.putBoolean("isBranchPreselected", this.isBranchPreselected);
        result.putBoolean("isFromPromotions", this.isFromPromotions);
        return result;
    }
}
