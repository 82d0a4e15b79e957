/*
 * Casts its non-null argument to BaseActivity and shows that activity's loading dialog; an
 * argument of another type throws ClassCastException.
 */
package app.cart;

import com.ixravel.base.BaseActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ShowLoadingDialogTask extends Lambda implements Function1 {
    public ShowLoadingDialogTask() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        ((BaseActivity) obj).showLoadingDialog();
        return Unit.INSTANCE;
    }
}
