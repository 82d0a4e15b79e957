package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Shows the activity's loading dialog without dismissing dialogs already open.
 */
public final class ShowLoadingAction extends Lambda implements Function1 {
    public ShowLoadingAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((BaseActivity) it).showLoadingDialog();
        return Unit.a;
    }
}
