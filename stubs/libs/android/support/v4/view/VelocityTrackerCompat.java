// Stand-in for the support library's VelocityTrackerCompat (the pre-AndroidX support library is not served here),
// which the sliding-up panel library still calls: the members it uses, answered by the platform's VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

/** A pointer's velocity. */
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
