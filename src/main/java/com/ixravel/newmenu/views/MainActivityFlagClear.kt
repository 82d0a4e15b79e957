/*
 * Resets the main activity's forceLocation flag to false each time it is invoked.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

class MainActivityFlagClear : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        activity.forceLocation = false
    }
}
