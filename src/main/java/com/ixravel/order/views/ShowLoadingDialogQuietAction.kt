/*
 * Callable that shows the loading dialog on the activity given.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class ShowLoadingDialogQuietAction : Function1<BaseActivity, Unit> {
    override fun invoke(it: BaseActivity) {
        it.showLoadingDialog()
    }
}
