/*
 * Copies the main activity's orderTypeBackPressed flag into a shared holder, then resets the flag
 * on the activity to false.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity
import kotlin.jvm.internal.Ref

class HomePageMainActivityFlagSaver(
    private val previousOrderTypeBackPressed: Ref.BooleanRef
) : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        // The value must be saved before the reset below, or the holder would only ever read
        // false.
        previousOrderTypeBackPressed.element = activity.orderTypeBackPressed
        activity.orderTypeBackPressed = false
    }
}
