/*
 * Sets up the main activity's language buttons, then has its presenter show the empty state.
 */
package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

class MainActivityPresenterRefresh : Function1<MainActivity, Unit> {
    override fun invoke(activity: MainActivity) {
        activity.setupLanguageButtons()
        activity.mainPresenter.showEmptyState()
    }
}
