/*
 * Action that takes the host activity as a BaseActivity, calls its showLoadingDialog and returns
 * Unit. It behaves the same as ShowLoadingAction.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowLoadingDialogAction extends Lambda implements Function1 {
    public ShowLoadingDialogAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // A non-BaseActivity argument fails the cast.
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showLoadingDialog();
        return Unit.INSTANCE;
    }
}
