/*
 * Action run with the host activity that closes its dialogs and then shows the stored message as a
 * short toast.
 */
package com.ixravel.cart.views;

import android.widget.Toast;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowToastAction extends Lambda implements Function1 {
    /**
     * Text of the toast, fixed when the action is built.
     */
    public final String message;

    public ShowToastAction(String str) {
        super(1);
        this.message = str;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        // The toast uses the activity as its context and Toast.LENGTH_SHORT as its duration.
        Toast.makeText(baseActivity, this.message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
