/*
 * Given the main activity, sets up its language buttons and has its presenter show the empty
 * state.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

class HomePageMainActivityRefresh : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        activity.setupLanguageButtons()
        activity.mainPresenter.showEmptyState()
    }
}
