/*
 * Copies a NavigationActivity's currentNavigationId, boxed as an Integer, into the shared
 * Ref.ObjectRef; CheckoutLambda reads that ref afterward to decide whether to show the schedule
 * dialog.
 */
package app.cart;

import com.ixravel.main.NavigationActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class NavCartIdCapture extends Lambda implements Function1 {
    public final Ref.ObjectRef $currentNavigationId;

    public NavCartIdCapture(Ref.ObjectRef currentNavigationId) {
        super(1);
        this.$currentNavigationId = currentNavigationId;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        NavigationActivity navigationActivity = (NavigationActivity) obj;
        this.$currentNavigationId.element = Integer.valueOf(navigationActivity.currentNavigationId);
        return Unit.INSTANCE;
    }
}
