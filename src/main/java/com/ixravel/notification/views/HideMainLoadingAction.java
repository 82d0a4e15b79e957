/*
 * Kotlin function object that takes a MainActivity and hides its cart view. The fragment applies
 * it when a loaded page is empty.
 */
package com.ixravel.notification.views;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideMainLoadingAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object it) {
        ((MainActivity) it).setCartVisible(false);
        return Unit.INSTANCE;
    }

    public HideMainLoadingAction() {
        super(1);
    }
}
