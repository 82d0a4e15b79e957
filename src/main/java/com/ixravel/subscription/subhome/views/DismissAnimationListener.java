/*
 * Dismisses the dialog it was built with when the animation it listens to ends; start and repeat
 * do nothing. A null dialog makes the end a no-op.
 */
package com.ixravel.subscription.subhome.views;

import android.content.DialogInterface;
import android.view.animation.Animation;

/**
 * Closes a dialog once its exit animation has finished.
 */
public class DismissAnimationListener implements Animation.AnimationListener {
    public final DialogInterface dialog;

    public DismissAnimationListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (dialog != null) {
            // Dismiss runs the dialog's own dismiss path, which in FilterOptionsDialogFragment
            // reaches onDismiss again, this time with closing set.
            dialog.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
