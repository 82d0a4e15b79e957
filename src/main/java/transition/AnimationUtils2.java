package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import dialogs.ConfirmDialog;

/**
 * The page-turn transition of a language change: a whole screen turns about its vertical edge.
 */
public final class AnimationUtils2 {

    public static final long DURATION = 400;

    private AnimationUtils2() {
    }

    public interface DialogListener {
        void onStart();

        void onEnd();
    }

    /**
     * Turns view about the Y axis from fromDegrees to toDegrees. A reverse turn (the screen
     * leaving) hinges on the left edge, otherwise (the screen arriving) on the right edge. The
     * window's metrics give the perspective, and the width while view is not laid out yet.
     * listener may be null.
     */
    public static void animate(float fromDegrees, float toDegrees, boolean reverse, View view, WindowManager windowManager, final DialogListener listener) {
        if (view == null) {
            if (listener != null) {
                listener.onStart();
                listener.onEnd();
            }
            return;
        }
        ObjectAnimator animator = prepare(fromDegrees, toDegrees, reverse, view, windowManager);
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd();
                }
            });
        }
        animator.start();
    }

    /**
     * The same turn, confirming listener when it has finished, or cancelling it when the turn
     * was cancelled.
     */
    public static void rotateTransition(float fromDegrees, float toDegrees, boolean reverse, View view, WindowManager windowManager, final ConfirmDialog.DialogListener listener) {
        if (view == null) {
            if (listener != null) {
                listener.onConfirm();
            }
            return;
        }
        ObjectAnimator animator = prepare(fromDegrees, toDegrees, reverse, view, windowManager);
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    listener.onCancel();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        listener.onConfirm();
                    }
                }
            });
        }
        animator.start();
    }

    private static ObjectAnimator prepare(float fromDegrees, float toDegrees, boolean reverse, View view, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = view.getResources().getDisplayMetrics();
        }
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        view.setCameraDistance(8000 * metrics.density);
        view.setPivotX(reverse ? 0 : width);
        view.setPivotY(height / 2f);
        view.setRotationY(fromDegrees);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION_Y, fromDegrees, toDegrees);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
