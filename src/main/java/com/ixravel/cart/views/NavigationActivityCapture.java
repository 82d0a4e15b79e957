/*
 * One-argument Kotlin function object that copies currentNavigationId from the NavigationActivity
 * passed in into the shared Ref.ObjectRef. The creator keeps the same ref and reads element after
 * invoke; an argument that is not a NavigationActivity throws ClassCastException.
 */
package com.ixravel.cart.views;

import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NavigationActivityCapture extends Lambda implements Function1 {
    public final Ref.ObjectRef ref;

    @Override
    public final Object invoke(Object it) {
        final NavigationActivity activity = (NavigationActivity) it;
        this.ref.element = activity.currentNavigationId;
        return Unit.INSTANCE;
    }

    public NavigationActivityCapture(final Ref.ObjectRef ref) {
        super(1);
        this.ref = ref;
    }
}
