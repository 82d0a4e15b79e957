/*
 * Callable that dismisses the activity's dialogs and then opens a cart dialog built on the
 * fragment's order presenter, under the CartDialogFragment tag.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartDialogFragment

class ShowCartDialogAction(private val fragment: OrderTypeFragment) : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        val cartDialog =
            CartDialogFragment.newInstance(fragment.orderPresenter)
        cartDialog.show(activity.supportFragmentManager, "CartDialogFragment")
    }
}
