/*
 * When an animation ends, requests or clears focus on the home page coupon input, depending on the
 * flag given at construction.
 */
package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HomePageFocusOnAnimationEnd(
    private val shouldFocus: Boolean,
    private val fragment: NewMenuHomePageFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (shouldFocus) {
            fragment.binding.couponInput.requestFocus()
        } else {
            fragment.binding.couponInput.clearFocus()
        }
    }
}
