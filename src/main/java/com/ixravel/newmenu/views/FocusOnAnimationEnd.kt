/*
 * When an animation ends, gives focus to the fragment's search field or takes it away, depending
 * on the flag set at construction.
 */
package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FocusOnAnimationEnd(  private val shouldFocus: Boolean,  private val fragment: NewMenuFragment) : AnimatorListenerAdapter() {
    /**
     * Focus changes only after the animation has finished, never partway through it.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (shouldFocus) {
            fragment.binding.searchText.requestFocus()
        } else {
            fragment.binding.searchText.clearFocus()
        }
    }
}
