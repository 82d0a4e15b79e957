/*
 * Runs around one show or hide animation of the fragment's total container. While the animation
 * runs, the fragment's isAnimationEnabled is false. When it ends, the container is set visible or
 * gone according to visible, and the flag returns to true.
 */
package app.menu2;

import android.view.View;
import android.view.animation.Animation;

import databinding.FragmentMenuNewBinding;
import com.ixravel.newmenu.views.NewMenuFragment;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAnimationListener implements Animation.AnimationListener {
    public final NewMenuFragment fragment;
    /**
     * When true, the container ends shown; when false, it ends gone and takes no layout space.
     */
    public final boolean visible;

    public MenuAnimationListener(NewMenuFragment newMenuFragment, boolean visible) {
        this.fragment = newMenuFragment;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (this.visible) {
            FragmentMenuNewBinding binding;


            binding = this.fragment.binding;
            // An unset binding throws here, before the flag is restored, so isAnimationEnabled
            // stays false.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.totalContainer.setVisibility(View.VISIBLE);
        } else {
            FragmentMenuNewBinding binding;


            binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.totalContainer.setVisibility(View.GONE);
        }
        this.fragment.isAnimationEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(@NotNull Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // This is cleared at the start and restored only in onAnimationEnd; a repeat leaves it
        // unchanged.
        fragment.isAnimationEnabled = false;
    }
}
