/*
 * Records the main activity's orderTypeBackPressed in the caller's holder, then sets that flag on
 * the activity to false.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity
import kotlin.jvm.internal.Ref

class MainActivityFlagSaver( private val  preserved: Ref.BooleanRef) : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        preserved.element = activity.orderTypeBackPressed
        activity.orderTypeBackPressed = false
    }
}
