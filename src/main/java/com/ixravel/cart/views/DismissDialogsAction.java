/*
 * Action run with the host activity that closes the activity's open dialogs and returns Unit.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DismissDialogsAction extends Lambda implements Function1 {
    public DismissDialogsAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // The host is cast to BaseActivity, so a non-BaseActivity argument fails the cast.
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).dismissDialogs();
        return Unit.INSTANCE;
    }
}
