/*
 * Callable that dismisses the activity's dialogs, then shows the message in a short toast.
 */
package com.ixravel.order.views

import android.widget.Toast
import com.ixravel.base.BaseActivity

class ShowToastAction(private val message: String) : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
