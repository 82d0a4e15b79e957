/*
 * A NavDirections value for the home-to-order action, carrying the order id, position and two
 * flags. getArguments packs them into a new Bundle under fixed keys, and equals, hashCode and
 * toString all use these four fields.
 */
package com.ixravel.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation action from the home container to an order. The arguments mirror the order
 * presenter's loadOrder(orderId, position, fetchDetails, reload); the id goes under "order_id".
 */
public final class HomeContainerToOrderDirections implements NavDirections {
    @NotNull
    public final String orderId;
    public final int position;
    public final boolean fetchDetails;
    public final boolean reload;
    /**
     * Same for every instance, so it takes no part in equals or hashCode.
     */
    public final int actionId = R.id.action_home_to_order;

    public HomeContainerToOrderDirections(@NotNull String orderId, int position, boolean fetchDetails, boolean reload) {
        this.orderId = orderId;
        this.position = position;
        this.fetchDetails = fetchDetails;
        this.reload = reload;
    }

    /**
     * Shorthand for the common case, with reload set to false.
     */
    public HomeContainerToOrderDirections(@NotNull String orderId, int position, boolean fetchDetails) {
        this(orderId, position, fetchDetails, false);
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The order screen reads its arguments under these exact keys, so renaming one here breaks
        // that screen.
        bundle.putString("order_id", orderId);
        bundle.putInt("position", position);
        bundle.putBoolean("fetchDetails", fetchDetails);
        bundle.putBoolean("reload", reload);
        return bundle;
    }

    @NotNull
    @Override
    public String toString() {
        return "HomeContainerToOrder(orderId=" + orderId + ", position=" + position
                + ", fetchDetails=" + fetchDetails + ", reload=" + reload + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal directions always hash alike.
        return Objects.hash(orderId, position, fetchDetails, reload);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeContainerToOrderDirections)) {
            return false;
        }
        HomeContainerToOrderDirections that = (HomeContainerToOrderDirections) other;
        // Calls orderId.equals directly and relies on the @NotNull id; actionId is left out
        // because it never differs.
        return orderId.equals(that.orderId) && position == that.position
                && fetchDetails == that.fetchDetails && reload == that.reload;
    }
}
