/*
 * Describes a navigation step to the order type destination with three arguments: the fromCart and
 * checkout flags and an optional store id. getArguments writes them into the Bundle under
 * fromCart, checkout and storeId. Equality compares all three and ignores the fixed actionId, and
 * the hash combines them in the same order.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMenuToOrderType implements androidx.navigation.NavDirections {
    public final int actionId;
    public final boolean checkout;
    public final boolean fromCart;
    public final String storeId;

    /**
     * The defaults are both flags false and no store id; getArguments then writes a null string
     * under storeId.
     */
    public ActionMenuToOrderType() {
        this(false, false, null);
    }

    public ActionMenuToOrderType(boolean fromCart, boolean checkout, String string) {
        this.fromCart = fromCart;
        this.checkout = checkout;
        this.storeId = string;
        this.actionId = R.id.action_menu_to_order_type;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromCart", this.fromCart);
        bundle.putBoolean("checkout", this.checkout);
        bundle.putString("storeId", this.storeId);
        return bundle;
    }

    public int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionMenuToOrderType)) {
            return false;
        }
        ActionMenuToOrderType other = (ActionMenuToOrderType)object;
        if (this.fromCart != other.fromCart) {
            return false;
        }
        if (this.checkout != other.checkout) {
            return false;
        }
        // A null store id equals only another null store id.
        if (!Intrinsics.areEqual(this.storeId, other.storeId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.fromCart ? 1 : 0;
        // The hash folds as ((fromCart*31 + checkout)*31 + storeHash), with true as 1 and a null
        // store id as 0. For example, (true, true, null) gives (1*31+1)*31 = 992.
        result = (result * 31 + (this.checkout ? 1 : 0)) * 31;
        String string = this.storeId;
        return result + (string == null ? 0 : string.hashCode());
    }

    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.newBuilder("ActionMenuToOrderType(fromCart=");
        builder.append(this.fromCart);
        builder.append(", checkout=");
        builder.append(this.checkout);
        builder.append(", storeId=");
        return com.checkout.frames.di.component.b_2.appendAndBuild(builder, this.storeId, ')');
    }
}
