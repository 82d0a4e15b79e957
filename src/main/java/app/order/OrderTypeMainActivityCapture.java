package app.order;

import com.ixravel.main.MainActivity;

import ir.Intrinsics;
import ir.Lambda;
import ir.c0_2;
import hr.Function1;
import vq.Unit;

/**
 * Writes the activity's selectedNavId into $mainId. The argument must be a MainActivity, or the
 * cast fails.
 */
public final class OrderTypeMainActivityCapture extends Lambda implements Function1 {
    public final c0_2 $mainId;

    public OrderTypeMainActivityCapture(c0_2 ref) {
        super(1);
        this.$mainId = ref;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        MainActivity activity = (MainActivity) it;
        this.$mainId.a = activity.selectedNavId;
        return Unit.a;
    }
}
