/*
 * Shared click handler with no state that just dismisses whichever dialog it is attached to,
 * whatever button index is reported.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * One instance is enough, because the handler stores nothing.
     */
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(@NotNull DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
    }
}
