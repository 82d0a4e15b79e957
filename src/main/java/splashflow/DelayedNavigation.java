package splashflow;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the screen that follows the splash and closes the splash. A zoom-out hands over with a
 * fade; a null intent (the zoom-in intro) opens nothing.
 */
public final class DelayedNavigation implements Runnable {

    private final Activity activity;
    private final boolean zoomIn;
    private final Intent intent;

    public DelayedNavigation(Activity activity, boolean zoomIn, Intent intent) {
        this.activity = activity;
        this.zoomIn = zoomIn;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (intent == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(intent);
        if (!zoomIn) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        activity.finish();
    }
}
