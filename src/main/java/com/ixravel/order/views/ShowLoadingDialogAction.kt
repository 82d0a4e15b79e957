/*
 * Callable that makes the given activity show its loading dialog.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class ShowLoadingDialogAction : Function1<BaseActivity, Unit> {
    override fun invoke(it: BaseActivity) {
        it.showLoadingDialog()
    }
}
