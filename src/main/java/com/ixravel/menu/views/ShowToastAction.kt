/*
 * Dismisses the activity's dialogs, then shows a short toast. It does not switch threads, so it
 * must be invoked on the UI thread.
 */
package com.ixravel.menu.views

import android.widget.Toast
import com.ixravel.base.BaseActivity

internal class ShowToastAction(
        private val message: String
) : Function1<BaseActivity, Unit> {

    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
