package app.order;

import com.ixravel.main.NavigationActivity;

import ir.Intrinsics;
import ir.Lambda;
import ir.c0_2;
import hr.Function1;
import vq.Unit;

/**
 * Writes the activity's currentNavigationId into $mainId. The argument must be a
 * NavigationActivity, or the cast fails.
 */
public final class OrderTypeNavigationActivityCapture extends Lambda implements Function1 {
    public final c0_2 $mainId;

    public OrderTypeNavigationActivityCapture(c0_2 ref) {
        super(1);
        this.$mainId = ref;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        NavigationActivity activity = (NavigationActivity) it;
        this.$mainId.a = activity.currentNavigationId;
        return Unit.a;
    }
}
