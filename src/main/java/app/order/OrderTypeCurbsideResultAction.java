/*
 * Handles the fragment result delivered under the empty key after a guest was sent to sign in for
 * curbside. It removes its own listener first, so it acts once per registration. It then switches
 * the fragment to curbside, and opens car selection only if the user is now logged in and the
 * result bundle carries a true curbside flag.
 */
package app.order;

import android.os.Bundle;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.core.AuthManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OrderTypeCurbsideResultAction extends Lambda implements Function2 {
    public final OrderTypeFragment fragment;

    public OrderTypeCurbsideResultAction(OrderTypeFragment orderTypeFragment) {
        super(2);
        this.fragment = orderTypeFragment;
    }

    @Override
    public final Object invoke(Object key, Object result) {
        String str = (String) key;
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        androidx.fragment.app.FragmentKt.clearFragmentResultListener(this.fragment, "");
        this.fragment.selectOrderType(OrderType.CURBSIDE);
        // A missing curbside key counts the same as false, so curbside stays selected without
        // opening car selection.
        if (AuthManager.getInstance().isLoggedIn() && bundle.containsKey("curbside") && bundle.getBoolean("curbside")) {
            this.fragment.openCurbsideCarSelection();
        }
        return Unit.INSTANCE;
    }
}
