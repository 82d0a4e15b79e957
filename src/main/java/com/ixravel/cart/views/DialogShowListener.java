/*
 * Show listener for the fragment's info dialog that restyles the dialog's positive button once it
 * is on screen. It turns off all-caps and sets the text colour from the activity's primary_text
 * resource.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final CartFragment fragment;

    public DialogShowListener(CartFragment cartFragment, BaseActivity baseActivity) {
        this.fragment = cartFragment;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AlertDialog alertDialog = this.fragment.progressDialog;
        // getButton(-1) asks for DialogInterface.BUTTON_POSITIVE, and the buttons are available
        // once the dialog is shown, which is why the styling happens here. The fragment's
        // progressDialog must still be set, or this check throws.
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.getButton(-1).setAllCaps(false);
        AlertDialog alertDialog1 = this.fragment.progressDialog;
        Intrinsics.checkNotNull(alertDialog1);
        TextView button = alertDialog1.getButton(-1);
        BaseActivity baseActivity = this.activity;
        button.setTextColor(ContextCompat.getColor(baseActivity, R.color.primary_text));
    }
}
