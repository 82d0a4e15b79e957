/*
 * A one-argument function that casts its argument to BaseActivity and shows that activity's
 * loading dialog, returning Unit; any other argument type fails the cast.
 */
package app.order.nav;

import com.ixravel.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingDialog extends Lambda implements Function1 {

    public ShowLoadingDialog() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showLoadingDialog();
        return Unit.INSTANCE;
    }
}
