/*
 * Describes a navigation step to the digital coupon destination that carries one coupon string,
 * placed in the Bundle under digital_coupon. Equality compares the strings and ignores actionId,
 * which is the same for every instance.
 */
package app.menu2;

import android.os.Bundle;

import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMenuToDigitalCoupon implements androidx.navigation.NavDirections {
    public final int actionId;
    public final String digitalCoupon;

    public ActionMenuToDigitalCoupon(String string) {
        this.digitalCoupon = string;
        this.actionId = R.id.action_menu_to_digital_coupon;
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Bundle.putString accepts null, so a null coupon is stored as a null value under this
        // key.
        bundle.putString("digital_coupon", this.digitalCoupon);
        return bundle;
    }

    public int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionMenuToDigitalCoupon)) {
            return false;
        }
        ActionMenuToDigitalCoupon other = (ActionMenuToDigitalCoupon)object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to String.equals.
        if (!Intrinsics.areEqual(this.digitalCoupon, other.digitalCoupon)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.digitalCoupon.hashCode();
    }

    public final String toString() {
        return com.checkout.frames.di.component.b_2.appendAndBuild(android.support.v4.media.b_2.newBuilder("ActionMenuToDigitalCoupon(digitalCoupon="), this.digitalCoupon, ')');
    }
}
