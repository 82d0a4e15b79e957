// The support library's VelocityTrackerCompat, which the sliding-up-panel library (built on the pre-AndroidX support library) calls; the build does not jetify that library, so this bridge lends it the framework's VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

/** The VelocityTracker calls of the support library's VelocityTrackerCompat that the sliding-up panel makes. */
public final class VelocityTrackerCompat {

    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
