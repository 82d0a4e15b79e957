package utils;

import app.core.ActivityTransitions;

/**
 * Window animations of the legacy screens, the same as {@link ActivityTransitions}.
 */
public final class TransitionUtils {

    private TransitionUtils() {
    }

    public static int getEnterAnimation() {
        return ActivityTransitions.getEnterAnimation();
    }

    public static int getExitAnimation() {
        return ActivityTransitions.getExitAnimation();
    }
}
