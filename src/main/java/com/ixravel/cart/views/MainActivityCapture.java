/*
 * One-argument Kotlin function object that reads selectedNavId from the MainActivity it is given
 * and writes it into the shared Ref.ObjectRef. Whoever holds that same ref sees the value once
 * invoke returns.
 */
package com.ixravel.cart.views;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MainActivityCapture extends Lambda implements Function1 {
    public final Ref.ObjectRef ref;

    @Override
    public final Object invoke(Object it) {
        final MainActivity activity = (MainActivity) it;
        this.ref.element = activity.selectedNavId;
        return Unit.INSTANCE;
    }

    public MainActivityCapture(final Ref.ObjectRef ref) {
        super(1);
        this.ref = ref;
    }
}
