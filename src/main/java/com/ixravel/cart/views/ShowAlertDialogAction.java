/*
 * Action run with the host activity that closes any open dialogs and then shows an alert with the
 * stored message.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowAlertDialogAction extends Lambda implements Function1 {
    /**
     * Body text of the alert, fixed when the action is built.
     */
    public final String message;

    public ShowAlertDialogAction(String str) {
        super(1);
        this.message = str;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        baseActivity.showAlertDialog("", this.message);
        return Unit.INSTANCE;
    }
}
