// Stand-in for the support library's ViewCompat (the pre-AndroidX support library is not served here), which the
// sliding-up panel library still calls: the members it uses, answered by the platform's View.
package android.support.v4.view;

import android.view.View;

/** View operations of the panel. */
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

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
