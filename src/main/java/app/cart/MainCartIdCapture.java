/*
 * Writes a MainActivity's selectedNavId, boxed as an Integer, into the shared Ref.ObjectRef it was
 * given; CheckoutLambda reads that ref after running this through ActivityRunner.withActivity.
 */
package app.cart;

import com.ixravel.main.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class MainCartIdCapture extends Lambda implements Function1 {
    public final Ref.ObjectRef $currentNavigationId;

    public MainCartIdCapture(Ref.ObjectRef currentNavigationId) {
        super(1);
        this.$currentNavigationId = currentNavigationId;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        MainActivity mainActivity = (MainActivity) obj;
        this.$currentNavigationId.element = Integer.valueOf(mainActivity.selectedNavId);
        return Unit.INSTANCE;
    }
}
