/*
 * Callable that dismisses the fragment's bookmark-address dialog if one exists, then shows an
 * untitled alert with the message.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class ShowAlertAction(private val fragment: OrderTypeFragment, private val message: String) :
    Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        fragment.bookmarkAddressDialog?.dismiss()
        activity.showAlertDialog("", message)
    }
}
