/*
 * Closes any bookmark-address dialog, then shows an untitled alert with a translated ok button
 * whose click makes the presenter dismiss its dialogs.
 */
package com.ixravel.order.views

import app.core.AppCache
import com.ixravel.base.BaseActivity

class ShowAlertWithOkAction(private val fragment: OrderTypeFragment, private val message: String) :
    Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        fragment.bookmarkAddressDialog?.dismiss()
        activity.showAlertDialog("", message, AppCache.getInstance().translate("ok"), PresenterRetryListener(fragment))
    }
}
