package app.order;

import com.ixravel.base.BaseActivity;

import ir.Intrinsics;
import ir.Lambda;
import hr.Function1;
import vq.Unit;

/**
 * Dismisses every dialog of the given activity. A non-BaseActivity argument fails the cast.
 */
public final class OrderTypeDismissDialogs extends Lambda implements Function1 {

    public OrderTypeDismissDialogs() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((BaseActivity) it).dismissDialogs();
        return Unit.a;
    }
}
