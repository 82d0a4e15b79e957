// The support library's ViewCompat, which the sliding-up-panel library (built on the pre-AndroidX support library) calls; the build does not jetify that library, so this bridge lends it the framework's View.
package android.support.v4.view;

import android.view.View;

/** The View calls of the support library's ViewCompat that the sliding-up panel makes. */
public final class ViewCompat {

    private ViewCompat() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }
}
