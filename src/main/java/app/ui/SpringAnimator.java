/*
 * Declares a call that runs a given Techniques animation on a view for a duration and repeat
 * count.
 */
package app.ui;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;

import org.jetbrains.annotations.NotNull;

public interface SpringAnimator {
    void animateSpringView(@NotNull Techniques techniques, long duration, @NotNull View view, int repeatCount);
}
