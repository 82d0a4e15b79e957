/*
 * One-argument Kotlin function object that casts its argument to BaseActivity, calls
 * showLoadingDialog on it and returns Unit; other argument types throw ClassCastException.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingDialog extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object it) {
        final BaseActivity activity = (BaseActivity) it;
        activity.showLoadingDialog();
        return Unit.INSTANCE;
    }

    public ShowLoadingDialog() {
        super(1);
    }
}
