/*
 * Callable that dismisses dialogs on the activity it is given.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class DismissDialogsQuietAction : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
    }
}
