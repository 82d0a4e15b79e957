/*
 * Navigation action from the cart to the order screen. It carries one order id, which getArguments
 * puts into a new Bundle under "order_id", and its action id is fixed to the cart-to-order action.
 * equals and hashCode use only the order id, so two directions for the same order compare equal.
 */
package app.cart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tazaj.tazaapp.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CartToOrderDirections implements NavDirections {
    @NotNull
    public final String orderId;
    public final int actionId;

    public CartToOrderDirections(@NotNull String orderId) {
        this.orderId = orderId;
        this.actionId = R.id.action_cart_to_order;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", this.orderId);
        return bundle;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ActionCartToOrder(orderId=" + this.orderId + ")";
    }

    @Override
    public final int hashCode() {
        // orderId is declared @NotNull, so its hash is taken without a null check.
        return this.orderId.hashCode();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CartToOrderDirections) {
                CartToOrderDirections directions = (CartToOrderDirections) other;

                if (Objects.equals(this.orderId, directions.orderId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
