/*
 * Lets any button of a dialog trigger the browser activity's back handling; the button index is
 * ignored, so every button acts alike.
 */
package browser;

import android.content.DialogInterface;

import com.ixravel.browser.BrowserActivity;

public final class BackDialogClickListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;

    public BackDialogClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        this.activity.onBackPressed();
    }
}
