package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Closes any open dialogs, then shows the message in an untitled alert. The argument must be a
 * BaseActivity or the cast fails.
 */
public final class ShowAlertDialogAction extends Lambda implements Function1 {
    public final String message;

    public ShowAlertDialogAction(String str) {
        super(1);
        this.message = str;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        baseActivity.showAlertDialog("", this.message);
        return Unit.a;
    }
}
