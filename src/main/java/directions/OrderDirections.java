/*
 * Describes a navigation to one order's screen. It carries the order id as the order_id argument
 * of a Bundle built fresh on each call, and compares by that id.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens an order's tracking screen (nav_order, argument order_id).
 * It navigates by destination id, so any screen of nav_main can take it.
 */
public final class OrderDirections implements NavDirections {
    @NotNull
    public final String orderId;
    public final int actionId = R.id.nav_order;

    public OrderDirections(@NotNull String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the argument name the order destination reads. For example, "A17" is
        // passed as order_id="A17".
        bundle.putString("order_id", orderId);
        return bundle;
    }

    @NotNull
    @Override
    public String toString() {
        return "OrderDirections(" + "orderId=" + orderId + ")";
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderDirections)) {
            return false;
        }
        OrderDirections that = (OrderDirections) other;
        // Calls orderId.equals, so a null id would throw here despite the @NotNull contract.
        return orderId.equals(that.orderId);
    }
}
