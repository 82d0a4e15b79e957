/*
 * Typed navigation arguments for the order screen, holding the required order id read from a
 * Bundle under "order_id", the same key OrdersToOrderAction.getArguments writes.
 */
package app.order.nav;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class OrderFragmentArgs implements NavArgs {

    @NotNull
    public final String orderId;


    public OrderFragmentArgs(@NotNull String orderId) {
        this.orderId = orderId;
    }

    @NotNull
    public static final OrderFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read, so values in the bundle are
        // unparcelled with this app's class loader.
        bundle.setClassLoader(OrderFragmentArgs.class.getClassLoader());

        // A missing key and a key mapped to null are each rejected with IllegalArgumentException,
        // so a returned instance always holds a non-null id.
        if (!bundle.containsKey("order_id")) {
            throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
        } else {

            String orderId = bundle.getString("order_id");
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
            } else {
                return new OrderFragmentArgs(orderId);
            }
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Equality and hashing depend only on orderId, so two instances for the same order are
        // interchangeable.
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderFragmentArgs)) {
            return false;
        } else {
            OrderFragmentArgs that = (OrderFragmentArgs) other;
            return Intrinsics.areEqual(this.orderId, that.orderId);
        }
    }

    @Override
    public final int hashCode() {
        String id = this.orderId;
        return id.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return com.checkout.frames.di.component.b_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("OrderFragmentArgs(orderId="), this.orderId, ')');
    }
}
