/*
 * Stores the main activity's orderTypeBackPressed value in the shared holder and then clears it to
 * false, saving before resetting.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity
import kotlin.jvm.internal.Ref

class HomePageMainActivityFlagSaverAlt(    private val orig: Ref.BooleanRef) : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        orig.element = activity.orderTypeBackPressed
        activity.orderTypeBackPressed = false
    }
}
