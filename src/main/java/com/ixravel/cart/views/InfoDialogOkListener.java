package com.ixravel.cart.views;

import android.content.DialogInterface;

/**
 * The OK button of the cart's information dialog: it closes the dialog.
 */
public final class InfoDialogOkListener implements DialogInterface.OnClickListener {
    public static final InfoDialogOkListener INSTANCE = new InfoDialogOkListener();

    private InfoDialogOkListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
