/*
 * Callable that asks the given activity to dismiss its dialogs.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class DismissDialogsAction : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
    }
}
