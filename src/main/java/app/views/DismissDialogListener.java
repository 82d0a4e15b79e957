package app.views;

import android.content.DialogInterface;

import ir.m_2;

import org.jetbrains.annotations.NotNull;

/**
 * Shared, stateless negative button. Declining only closes the dialog and leaves the coupon in
 * place.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(@NotNull DialogInterface dialog, int buttonId) {
        m_2.f(dialog, "dialogInterface");
        dialog.dismiss();
    }
}
