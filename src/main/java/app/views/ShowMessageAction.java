/*
 * When invoked with the activity, shows the stored message in an alert with an empty title. The
 * alert has a translated OK button whose shared listener only dismisses it.
 */
package app.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppCache;

import kotlin.Unit;

public final class ShowMessageAction extends Lambda implements Function1 {

    public final String message;

    public ShowMessageAction(String str) {
        super(1);
        this.message = str;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showAlertDialog("", this.message, AppCache.getInstance().translate("ok"), DismissOnClickListener.instance);
        return Unit.INSTANCE;
    }
}
