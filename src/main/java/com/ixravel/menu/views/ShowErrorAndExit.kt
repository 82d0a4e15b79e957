/*
 * Dismisses the activity's dialogs, goes back, then shows a short toast of the error text, read
 * from the shared reference only at invoke time.
 */
package com.ixravel.menu.views

import android.widget.Toast
import com.ixravel.base.BaseActivity
import kotlin.jvm.internal.Ref

internal class ShowErrorAndExit(
    private val error: Ref.ObjectRef<CharSequence>
) : Function1<BaseActivity, Unit> {

    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        activity.onBackPressed()
        Toast.makeText(activity, error.element, Toast.LENGTH_SHORT).show()
    }
}
