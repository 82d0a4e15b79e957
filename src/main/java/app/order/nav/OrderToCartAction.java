/*
 * Navigation direction identified by action_order_to_cart. It carries two boolean flags under the
 * keys "isBranchPreselected" and "isFromPromotions".
 */
package app.order.nav;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderToCartAction implements NavDirections {

    public final boolean isBranchPreselected;

    public final boolean isFromPromotions;

    public final int actionId;


    /**
     * The no-argument form sends both flags as false.
     */
    public OrderToCartAction() {
        this.isBranchPreselected = false;
        this.isFromPromotions = false;
        this.actionId = R.id.action_order_to_cart;
    }

    public OrderToCartAction(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
        this.actionId = R.id.action_order_to_cart;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        // Both flags are always written, so the receiving screen gets explicit false values rather
        // than missing keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBranchPreselected", this.isBranchPreselected);
        bundle.putBoolean("isFromPromotions", this.isFromPromotions);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public String toString() {
        return androidx.activity.result.d_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("ActionOrderToCart(isBranchPreselected=")
                .append(this.isBranchPreselected).append(", isFromPromotions="), this.isFromPromotions, ')');
    }

    /**
     * Equality compares only the two flags; actionId is the same for every instance of this class.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderToCartAction)) {
            return false;
        } else {
            OrderToCartAction that = (OrderToCartAction) other;
            if (this.isBranchPreselected != that.isBranchPreselected) {
                return false;
            } else {
                return this.isFromPromotions == that.isFromPromotions;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the flags into preselected * 31 + fromPromotions, with each flag counted as 0 or
        // 1. Preselected alone gives 31, both true gives 32, and both false gives 0.
        int branchPreselected = this.isBranchPreselected ? 1 : 0;
        int result = (branchPreselected != 0 ? 1 : branchPreselected) * 31;
        int fromPromotions = this.isFromPromotions ? 1 : 0;
        return result + (fromPromotions == 0 ? fromPromotions : 1);
    }
}
