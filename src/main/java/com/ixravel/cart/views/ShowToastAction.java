package com.ixravel.cart.views;

import android.widget.Toast;

import com.ixravel.base.BaseActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Closes any open dialogs first, then shows the message as a short toast on the given
 * BaseActivity.
 */
public final class ShowToastAction extends Lambda implements Function1 {
    public final String message;

    public ShowToastAction(String str) {
        super(1);
        this.message = str;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        Toast.makeText(baseActivity, this.message, Toast.LENGTH_SHORT).show();
        return Unit.a;
    }
}
