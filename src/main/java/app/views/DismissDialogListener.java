/*
 * Shared click listener that closes whichever dialog it is attached to, whatever button was
 * pressed. It holds no state, so the one static instance is reused across dialogs.
 */
package app.views;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(@NotNull DialogInterface dialog, int buttonId) {
        Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
        dialog.dismiss();
    }
}
