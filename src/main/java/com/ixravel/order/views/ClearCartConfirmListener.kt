/*
 * Runs when the clear-cart confirmation is accepted: it empties the cached cart, clears the saved
 * address, marks the fragment loaded and commits its order type.
 */
package com.ixravel.order.views

import android.content.DialogInterface
import app.core.AppCache

class ClearCartConfirmListener(private val fragment: OrderTypeFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppCache.getInstance().cartMenuItems = ArrayList()
        fragment.orderPresenter.saveAddress(null)
        fragment.isLoaded = true
        AppCache.getInstance().orderType = fragment.orderType
    }
}
