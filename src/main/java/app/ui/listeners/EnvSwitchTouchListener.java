/*
 * Consumes every touch on its view and, when a press is held for at least four seconds, opens a
 * non-cancelable warning dialog with a password field. The press start time is kept in the
 * activity's lastBackPressTime, set on ACTION_DOWN and read on ACTION_UP. Continue hands the
 * password field and the dialog to a password-mode ActionClickListener.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.ClickDispatcher;

import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class EnvSwitchTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public EnvSwitchTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final MainActivity activity = this.activity;
        MainActivity.Companion companion = MainActivity.COMPANION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; a down at 10000 ms and an up at 14500 ms
        // gives 4500, enough to open the dialog, while an up at 13000 ms gives 3000 and does
        // nothing.
        if (event.getActionMasked() == 0) {
            activity.lastBackPressTime = System.currentTimeMillis();
        }
        if (event.getActionMasked() == 1 && System.currentTimeMillis() - activity.lastBackPressTime >= 4000) {
            try {
                activity.dismissDialogs();
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and taps outside the dialog do not close it.
                dialog.setCancelable(false);
                View dialogView = (LayoutInflater.from(activity)).inflate(R.layout.dialog_env_switch_warning, null, false);
                dialog.setContentView(dialogView);
                View cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
                View continueButton = (TextView) dialogView.findViewById(R.id.btn_continue);
                EditText passwordField = (EditText) dialogView.findViewById(R.id.edit_password);

                cancelButton.setOnClickListener(new ClickDispatcher(dialog, 13));
                continueButton.setOnClickListener(new ActionClickListener(passwordField, activity, dialog));

                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after every dialog attempt, whether or not it threw.
            activity.lastBackPressTime = 0;
        }
        // Returning true consumes every event, including moves and cancels.
        return true;
    }
}
