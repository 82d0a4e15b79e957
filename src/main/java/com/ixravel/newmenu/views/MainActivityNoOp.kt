/*
 * Main activity callback that deliberately does nothing when invoked.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

class MainActivityNoOp : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        // No action
    }
}
