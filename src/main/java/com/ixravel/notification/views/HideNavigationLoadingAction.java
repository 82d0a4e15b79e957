/*
 * Kotlin function object that hides a NavigationActivity's action button. The fragment applies it
 * to remove the Clear All action when a loaded page is empty.
 */
package com.ixravel.notification.views;

import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideNavigationLoadingAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object it) {
        ((NavigationActivity) it).setActionVisible(false);
        return Unit.INSTANCE;
    }

    public HideNavigationLoadingAction() {
        super(1);
    }
}
