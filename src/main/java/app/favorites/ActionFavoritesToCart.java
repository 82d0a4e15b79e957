/*
 * Gives the navigation component a fixed action id and a new Bundle on each getArguments call,
 * keyed by the flags' own field names.
 */
package app.favorites;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

/**
 * Navigation directions from the favorites screen to the cart. Both flags travel as Bundle booleans.
 */
public final class ActionFavoritesToCart implements NavDirections {
    /**
     * The same action for every instance; only the two flags vary.
     */
    public final int actionId = R.id.action_favorites_to_cart;
    public final boolean isBranchPreselected;
    public final boolean isFromPromotions;

    public ActionFavoritesToCart(boolean isBranchPreselected, boolean isFromPromotions) {
        this.isBranchPreselected = isBranchPreselected;
        this.isFromPromotions = isFromPromotions;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A receiver reading other key names would get its default instead of these values.
        bundle.putBoolean("isBranchPreselected", isBranchPreselected);
        bundle.putBoolean("isFromPromotions", isFromPromotions);
        return bundle;
    }
}
