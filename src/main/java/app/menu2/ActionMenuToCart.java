/*
 * Describes a navigation step to the cart destination that carries two flags, which getArguments
 * packs into a Bundle under the keys isBranchPreselected and isFromPromotions. Equality and
 * hashing use only these two flags.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

public final class ActionMenuToCart implements androidx.navigation.NavDirections {
    public final int actionId;
    public final boolean isBranchPreselected;
    public final boolean isFromPromotions;

    /**
     * The no-argument form sets both flags to false.
     */
    public ActionMenuToCart() {
        this(false, false);
    }

    public ActionMenuToCart(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
        // Every instance gets the same fixed resource id, so equals and hashCode can ignore
        // actionId.
        this.actionId = R.id.action_menu_to_cart;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These key strings must stay in step with whatever reads these arguments on the receiving
        // side.
        bundle.putBoolean("isBranchPreselected", this.isBranchPreselected);
        bundle.putBoolean("isFromPromotions", this.isFromPromotions);
        return bundle;
    }

    public int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionMenuToCart)) {
            return false;
        }
        ActionMenuToCart other = (ActionMenuToCart)object;
        if (this.isBranchPreselected != other.isBranchPreselected) {
            return false;
        }
        if (this.isFromPromotions != other.isFromPromotions) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is first flag times 31 plus second flag, with true as 1: (true, false) gives
        // 31, (false, true) gives 1 and (true, true) gives 32.
        int result = this.isBranchPreselected ? 1 : 0;
        result *= 31;
        return result + (this.isFromPromotions ? 1 : 0);
    }

    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.newBuilder("ActionMenuToCart(isBranchPreselected=");
        builder.append(this.isBranchPreselected);
        builder.append(", isFromPromotions=");
        return androidx.activity.result.d_2.appendAndBuild(builder, this.isFromPromotions, ')');
    }
}
