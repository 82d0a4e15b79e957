/*
 * Makes a view click behave like a back press in the browser activity, leaving all navigation to
 * its onBackPressed.
 */
package browser;

import android.view.View;

import com.ixravel.browser.BrowserActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BackButtonClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
