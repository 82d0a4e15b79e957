package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Only closes the activity's open dialogs. The argument must be a BaseActivity.
 */
public final class DismissDialogsAction extends Lambda implements Function1 {
    public DismissDialogsAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((BaseActivity) it).dismissDialogs();
        return Unit.a;
    }
}
