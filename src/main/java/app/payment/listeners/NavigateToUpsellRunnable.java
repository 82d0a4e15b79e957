/*
 * Moves the main screen's navigation up one level, but only while the upsell destination is
 * selected; any other destination is left alone.
 */
package app.payment.listeners;

import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

public final class NavigateToUpsellRunnable implements Runnable {
    public static final NavigateToUpsellRunnable INSTANCE = new NavigateToUpsellRunnable();

    @Override
    public final void run() {
        MainActivity activity = MainActivity.currentInstance;
        if (activity.selectedNavId == R.id.nav_upsell) {
            activity.navController.navigateUp();
        }
    }
}
