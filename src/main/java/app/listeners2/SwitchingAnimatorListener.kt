/*
 * One animator update listener drives two animations chosen by kind: kind 0 scales a
 * ScaleAnimationTarget's view evenly from a Float value, and every other kind sets the width of a
 * NewMenuHomePageFragment's bottom card from an Int value.
 */
package app.listeners2

import android.animation.ValueAnimator
import com.ixravel.newmenu.views.NewMenuHomePageFragment

// kind selects which target the animated value is applied to
class SwitchingAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val b = target as ScaleAnimationTarget
                val scale = animation.animatedValue as Float
                b.targetView.scaleX = scale
                b.targetView.scaleY = scale
            }
            else -> {
                val b = target as NewMenuHomePageFragment
                val layoutParams =
                    b.binding.bottomCard.layoutParams
                // This branch needs an animator that produces Int values, or the cast fails;
                // requestLayout makes the new width take effect.
                layoutParams.width = animation.animatedValue as Int
                b.binding.bottomCard.requestLayout()
            }
        }
    }
}
