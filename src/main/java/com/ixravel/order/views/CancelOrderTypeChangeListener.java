package com.ixravel.order.views;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;

/**
 * Negative answer to the order type change prompt: the order type stays as it was, so the loading
 * dialog shown for the change is closed along with the prompt.
 */
public final class CancelOrderTypeChangeListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    public CancelOrderTypeChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialogs();
        dialog.dismiss();
    }
}
