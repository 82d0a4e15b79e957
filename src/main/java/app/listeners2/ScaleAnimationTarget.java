package app.listeners2;

import android.view.View;

/** The view that SwitchingAnimatorListener kind 0 scales with the animated value. */
public final class ScaleAnimationTarget {

    public final View targetView;

    public ScaleAnimationTarget(View targetView) {
        this.targetView = targetView;
    }
}
