/*
 * Immutable holder for the order-type screen's navigation arguments: fromCart, checkout and an
 * optional storeId. fromBundle reads them from a Bundle, using false, false and null for any key
 * that is missing. equals, hashCode and toString all treat these three fields together as the
 * value.
 */
package app.order;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeFragmentArgs implements NavArgs {
    public final boolean fromCart;
    public final boolean checkout;
    @Nullable
    public final String storeId;

    /**
     * Gives the same values fromBundle produces for an empty Bundle.
     */
    public OrderTypeFragmentArgs() {
        this.fromCart = false;
        this.checkout = false;
        this.storeId = null;
    }

    public OrderTypeFragmentArgs(boolean fromCart, boolean checkout, @Nullable String storeId) {
        this.fromCart = fromCart;
        this.checkout = checkout;
        this.storeId = storeId;
    }

    @NotNull
    public static final OrderTypeFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(OrderTypeFragmentArgs.class.getClassLoader());
        boolean fromCart = bundle.containsKey("fromCart") ? bundle.getBoolean("fromCart") : false;
        boolean checkout = bundle.containsKey("checkout") ? bundle.getBoolean("checkout") : false;
        // A key that is present with a null value yields null, just like an absent key.
        String storeId = bundle.containsKey("storeId") ? bundle.getString("storeId") : null;
        return new OrderTypeFragmentArgs(fromCart, checkout, storeId);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderTypeFragmentArgs)) {
            return false;
        }
        OrderTypeFragmentArgs orderTypeFragmentArgs = (OrderTypeFragmentArgs) obj;
        // storeId is compared with areEqual, so two null ids count as equal.
        return this.fromCart == orderTypeFragmentArgs.fromCart && this.checkout == orderTypeFragmentArgs.checkout && Intrinsics.areEqual(this.storeId, orderTypeFragmentArgs.storeId);
    }

    @Override
    public final int hashCode() {
        boolean fromCart = this.fromCart;
        // checkoutHash starts at 1 and is reset to 0 only when checkout is false, so it ends as 1
        // for true and 0 for false.
        int checkoutHash = 1;
        int fromCartHash = fromCart ? 1 : 0;
        int hash = fromCartHash * 31;
        boolean checkout = this.checkout;
        if (!checkout) {
            checkoutHash = checkout ? 1 : 0;
        }
        // Example: fromCart true, checkout false and a null storeId give (1*31 + 0)*31 + 0 = 961.
        int hash2 = (hash + checkoutHash) * 31;
        String storeId = this.storeId;
        return hash2 + (storeId != null ? storeId.hashCode() : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder c = android.support.v4.media.b_2.newBuilder("OrderTypeFragmentArgs(fromCart=");
        c.append(this.fromCart);
        c.append(", checkout=");
        c.append(this.checkout);
        c.append(", storeId=");
        return com.checkout.frames.di.component.b_2.appendAndBuild(c, this.storeId, ')');
    }
}
