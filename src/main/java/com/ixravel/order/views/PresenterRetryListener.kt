/*
 * Dialog listener that, whichever button is pressed, asks the fragment's order presenter to
 * dismiss its dialogs.
 */
package com.ixravel.order.views

import android.content.DialogInterface

class PresenterRetryListener(private val fragment: OrderTypeFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.orderPresenter.dismissDialogs()
    }
}
