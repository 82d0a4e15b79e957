/*
 * Sets the search card container's width to each animated integer frame, then requests layout so
 * the new width is drawn.
 */
package app.menu2

import android.animation.ValueAnimator
import com.ixravel.newmenu.views.NewMenuFragment

class AnimatedWidthListener(
    val fragment: NewMenuFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = fragment.binding.cardSearchContainer.layoutParams
        // The cast throws unless the animator produces Int values.
        layoutParams.width = animation.animatedValue as Int
        fragment.binding.cardSearchContainer.requestLayout()
    }
}
