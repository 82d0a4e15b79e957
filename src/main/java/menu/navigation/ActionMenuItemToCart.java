/*
 * Builds the navigation action from the menu item screen to the cart, carrying two boolean flags.
 * The navigation controller reads the fixed action id and asks for the argument Bundle, which
 * holds both flags under their own names. Equality and hashing use only the two flags, so two
 * instances with the same flags are interchangeable.
 */
package menu.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuItemToCart implements NavDirections {
    /**
     * Both constructors assign the same resource id, so this value never varies between instances.
     */
    public final int actionId;
    public final boolean isBranchPreselected;
    public final boolean isFromPromotions;

    /**
     * Same result as calling the two-argument constructor with false, false, so the two compare
     * equal.
     */
    public ActionMenuItemToCart() {
        this.isBranchPreselected = false;
        this.isFromPromotions = false;
        this.actionId = R.id.action_menu_item_to_cart;
    }

    public ActionMenuItemToCart(boolean z, boolean z2) {
        this.isBranchPreselected = z;
        this.isFromPromotions = z2;
        this.actionId = R.id.action_menu_item_to_cart;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    @NotNull
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, and the key strings are the names the destination
        // reads the values back under.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBranchPreselected", this.isBranchPreselected);
        bundle.putBoolean("isFromPromotions", this.isFromPromotions);
        return bundle;
    }

    public final int hashCode() {
        // Yields one of four values, for example branch true and promotions false gives 31, while
        // both true gives 32.
        return (this.isFromPromotions ? 1 : 0) + ((this.isBranchPreselected ? 1 : 0) * 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder c = android.support.v4.media.b_2.newBuilder("ActionMenuItemToCart(isBranchPreselected=");
        c.append(this.isBranchPreselected);
        c.append(", isFromPromotions=");
        return androidx.activity.result.d_2.appendAndBuild(c, this.isFromPromotions, ')');
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionMenuItemToCart)) {
            return false;
        }
        ActionMenuItemToCart actionMenuItemToCart = (ActionMenuItemToCart) obj;
        // actionId is left out because it is the same for every instance.
        if (this.isBranchPreselected != actionMenuItemToCart.isBranchPreselected || this.isFromPromotions != actionMenuItemToCart.isFromPromotions) {
            return false;
        }
        return true;
    }
}
