/*
 * Describes a navigation step to the order destination that carries one order id, stored in the
 * Bundle under order_id. Equality and the hash depend only on that id, because actionId is the
 * same resource id in every instance.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMenuToOrder implements androidx.navigation.NavDirections {
    public final int actionId;
    public final String orderId;

    public ActionMenuToOrder(String string) {
        this.orderId = string;
        this.actionId = R.id.action_menu_to_order;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key order_id must match the argument name the order destination reads.
        bundle.putString("order_id", this.orderId);
        return bundle;
    }

    public int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionMenuToOrder)) {
            return false;
        }
        ActionMenuToOrder other = (ActionMenuToOrder)object;
        // The comparison handles null, so two null ids count as equal.
        if (!Intrinsics.areEqual(this.orderId, other.orderId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.orderId.hashCode();
    }

    public final String toString() {
        return com.checkout.frames.di.component.b_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("ActionMenuToOrder(orderId="), this.orderId, ')');
    }
}
