/*
 * When invoked with the activity, closes any dialogs it has open and then shows the stored message
 * in a new alert with an empty title.
 */
package app.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DismissAndShowMessageAction extends Lambda implements Function1 {

    public final String message;

    public DismissAndShowMessageAction(String str) {
        super(1);
        this.message = str;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        // Dismissing first means earlier dialogs are closed before the new alert appears.
        baseActivity.dismissDialogs();
        baseActivity.showAlertDialog("", this.message);
        return Unit.INSTANCE;
    }
}
