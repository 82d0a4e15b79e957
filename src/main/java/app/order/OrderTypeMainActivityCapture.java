/*
 * Kotlin one-argument function that copies MainActivity's selectedNavId into the shared ObjectRef,
 * so the caller can read it after the call. The argument must be a non-null MainActivity, or the
 * check or the cast throws.
 */
package app.order;

import com.ixravel.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OrderTypeMainActivityCapture extends Lambda implements Function1 {
    public final ObjectRef $mainId;

    public OrderTypeMainActivityCapture(ObjectRef ref) {
        super(1);
        this.$mainId = ref;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MainActivity activity = (MainActivity) it;
        this.$mainId.element = activity.selectedNavId;
        return Unit.INSTANCE;
    }
}
