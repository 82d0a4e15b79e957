/*
 * Click handler that dismisses the dialog that was clicked and does nothing else. It is the
 * no-button handler of the one-discount prompt.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DismissDialogSingletonListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so this single instance can be reused.
     */
    public static final DismissDialogSingletonListener INSTANCE = new DismissDialogSingletonListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(@NotNull DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
    }
}
