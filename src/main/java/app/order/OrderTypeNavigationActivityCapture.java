/*
 * Kotlin one-argument function that copies NavigationActivity's currentNavigationId into the
 * shared ObjectRef, so the caller can read it after the call. The argument must be a non-null
 * NavigationActivity, or the check or the cast throws.
 */
package app.order;

import com.ixravel.main.NavigationActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OrderTypeNavigationActivityCapture extends Lambda implements Function1 {
    public final ObjectRef $mainId;

    public OrderTypeNavigationActivityCapture(ObjectRef ref) {
        super(1);
        this.$mainId = ref;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NavigationActivity activity = (NavigationActivity) it;
        this.$mainId.element = activity.currentNavigationId;
        return Unit.INSTANCE;
    }
}
