/*
 * Callable that sets the status bar to the color ViewUtils computes for 255, but only while the
 * fragment's map is non-null.
 */
package com.ixravel.order.views

import app.core.ViewUtils
import com.ixravel.base.BaseActivity

class SetStatusBarAlphaAction(private val fragment: OrderTypeFragment) : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        if (fragment.map != null) activity.window.statusBarColor = ViewUtils.getStatusBarColor(activity, 255)
    }
}
