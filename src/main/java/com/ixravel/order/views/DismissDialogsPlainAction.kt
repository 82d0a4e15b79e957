/*
 * Callable that simply makes the activity dismiss its open dialogs.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class DismissDialogsPlainAction : Function1<BaseActivity, Unit> {
    override fun invoke(it: BaseActivity) {
        it.dismissDialogs()
    }
}
