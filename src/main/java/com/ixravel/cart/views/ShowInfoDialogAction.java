/*
 * Action run with the host activity that shows a cancelable info dialog with the stored message
 * and a translated "ok" button, keeping the dialog in the cart fragment's progressDialog field. If
 * that field already holds a dialog that is showing, nothing happens, so a second call cannot
 * stack another dialog on top.
 */
package com.ixravel.cart.views;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.core.AppCache;

public final class ShowInfoDialogAction extends Lambda implements Function1 {
    public final String message;
    public final CartFragment fragment;

    public ShowInfoDialogAction(String str, CartFragment cartFragment) {
        super(1);
        this.message = str;
        this.fragment = cartFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        // The builder is set up before the showing check, but it is only used when a new dialog is
        // needed.
        AlertDialog.Builder params = builder;
        params.setCancelable(true);
        params.setTitle("");
        params.setMessage(this.message);
        AlertDialog dialog = this.fragment.progressDialog;
        if (dialog == null || !dialog.isShowing()) {
            this.fragment.progressDialog = builder.create();
            AlertDialog dialog2 = this.fragment.progressDialog;
            Intrinsics.checkNotNull(dialog2);
            String translate = AppCache.getInstance().translate("ok");
            // Button -1 is DialogInterface.BUTTON_POSITIVE. DialogShowListener restyles this same
            // button once the dialog is shown.
            dialog2.setButton(-1, translate, InfoDialogOkListener.INSTANCE);
            AlertDialog dialog3 = this.fragment.progressDialog;
            Intrinsics.checkNotNull(dialog3);
            dialog3.setOnShowListener(new DialogShowListener(this.fragment, baseActivity));
            baseActivity.dismissDialogs();
            AlertDialog dialog4 = this.fragment.progressDialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.show();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
