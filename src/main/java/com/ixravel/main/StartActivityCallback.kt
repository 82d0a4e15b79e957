/*
 * On confirm, starts the stored intent from the activity with no transition animation and then
 * finishes the activity; cancel does nothing.
 */
package com.ixravel.main

import android.content.Intent
import dialogs.ConfirmDialog

class StartActivityCallback(private val activity: MainActivity, private val intent: Intent) :
    ConfirmDialog.DialogListener {
    override fun onConfirm() {
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    override fun onCancel() { }
}
