/*
 * Tells the app bar whether the user may drag it, giving the same fixed answer for every drag
 * attempt.
 */
package com.ixravel.newmenu.views

import com.google.android.material.appbar.AppBarLayout

class AppBarExpandedBehavior(
    private val expanded: Boolean,

) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return expanded
    }
}
