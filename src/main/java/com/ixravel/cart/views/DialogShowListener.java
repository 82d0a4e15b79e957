package com.ixravel.cart.views;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import ir.Intrinsics;

import org.jetbrains.annotations.NotNull;

import u2.a_2;

/**
 * Runs when the info dialog appears. It reads the fragment's progressDialog, so that field must
 * still hold the dialog being shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final CartFragment fragment;

    public DialogShowListener(CartFragment cartFragment, BaseActivity baseActivity) {
        this.fragment = cartFragment;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(@NotNull DialogInterface dialog) {
        Intrinsics.f(dialog, "dialog");
        AlertDialog alertDialog = this.fragment.progressDialog;
        Intrinsics.c(alertDialog);
        // -1 is DialogInterface.BUTTON_POSITIVE, the OK button. Its label keeps its translated
        // casing and takes the primary text colour.
        alertDialog.getButton(-1).setAllCaps(false);
        AlertDialog alertDialog1 = this.fragment.progressDialog;
        Intrinsics.c(alertDialog1);
        TextView button = alertDialog1.getButton(-1);
        BaseActivity baseActivity = this.activity;
        Object lock = a_2.a;
        button.setTextColor(a_2.d_2.a(baseActivity, R.color.primary_text));
    }
}
