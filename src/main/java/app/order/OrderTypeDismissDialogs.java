/*
 * Kotlin one-argument function that casts the given activity to BaseActivity and calls
 * dismissDialogs, always returning Unit; a null argument throws.
 */
package app.order;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OrderTypeDismissDialogs extends Lambda implements Function1 {

    public OrderTypeDismissDialogs() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).dismissDialogs();
        return Unit.INSTANCE;
    }
}
