package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Shows the loading dialog on the BaseActivity. Open dialogs are not dismissed first.
 */
public final class ShowLoadingDialogAction extends Lambda implements Function1 {
    public ShowLoadingDialogAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((BaseActivity) it).showLoadingDialog();
        return Unit.a;
    }
}
