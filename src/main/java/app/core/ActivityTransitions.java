/*
 * Maps each screen transition to a platform animation resource id. Opening a screen fades the new
 * one in and the old one out. Going back slides the returning screen in from the left and the
 * closing one out to the right. The enter and exit aliases return the forward pair.
 */
package app.core;

/**
 * Window animations for overridePendingTransition: forward (opening a screen) and back (closing
 * one).
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
    }

    public static int forwardEnterAnimation() {
        return android.R.anim.fade_in;
    }

    public static int forwardExitAnimation() {
        return android.R.anim.fade_out;
    }

    public static int backEnterAnimation() {
        return android.R.anim.slide_in_left;
    }

    public static int backExitAnimation() {
        return android.R.anim.slide_out_right;
    }

    public static int enterAnimation() {
        return forwardEnterAnimation();
    }

    public static int exitAnimation() {
        return forwardExitAnimation();
    }

    public static int getEnterAnimation() {
        return forwardEnterAnimation();
    }

    public static int getExitAnimation() {
        return forwardExitAnimation();
    }
}
