/*
 * Posts a ShowMessageRunnable for the message through runOnUiThread, so callers on any thread can
 * use it safely.
 */
package com.ixravel.menu.views

import com.ixravel.base.BaseActivity

internal class ShowMessageOnUiThread(
    private val message: String
) : Function1<BaseActivity, Unit> {

    override fun invoke(activity: BaseActivity) {
        activity.runOnUiThread(
            ShowMessageRunnable(
                activity,
                message
            )
        )
    }
}
