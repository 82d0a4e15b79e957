/*
 * When given a BaseActivity, this callback asks that activity to set its cart expiry.
 */
package com.ixravel.newmenu.views

import com.ixravel.base.BaseActivity

class BaseActivityCartExpiry : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.setCartExpiry()
    }
}
