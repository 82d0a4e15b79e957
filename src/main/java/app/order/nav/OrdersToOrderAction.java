/*
 * Navigation direction identified by action_orders_to_order. It carries one order id, stored in
 * the arguments Bundle under "order_id", the key OrderFragmentArgs.fromBundle requires and reads
 * back.
 */
package app.order.nav;

import android.os.Bundle;

import com.tazaj.tazaapp.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class OrdersToOrderAction implements NavDirections {

    @NotNull
    public final String orderId;
    public final int actionId;

    public OrdersToOrderAction(@NotNull String orderId) {
        this.orderId = orderId;
        this.actionId = R.id.action_orders_to_order;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The id is declared non-null, which OrderFragmentArgs.fromBundle relies on since it
        // rejects a null "order_id" value.
        bundle.putString("order_id", this.orderId);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public String toString() {
        return com.checkout.frames.di.component.b_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("ActionOrdersToOrder(orderId="), orderId, ')');
    }

    /**
     * Two directions are equal when their order ids match; hashCode uses the same id, keeping the
     * pair consistent.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrdersToOrderAction)) {
            return false;
        } else {
            OrdersToOrderAction that = (OrdersToOrderAction) other;
            return Intrinsics.areEqual(this.orderId, that.orderId);
        }
    }

    @Override
    public final int hashCode() {
        String id = this.orderId;
        return id.hashCode();
    }
}
