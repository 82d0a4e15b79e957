/*
 * Action run with the host activity, cast to NavigationActivity, that pushes the app cache's cart
 * item count into the activity's cart counter and does nothing else.
 */
package com.ixravel.cart.views;

import com.ixravel.main.NavigationActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.core.AppCache;

public final class ShowNavigationScreenAction extends Lambda implements Function1 {
    public ShowNavigationScreenAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // Any other activity type fails the cast.
        Intrinsics.checkNotNullParameter(it, "it");
        ((NavigationActivity) it).updateCartCount(AppCache.getInstance().getCartItemCount());
        return Unit.INSTANCE;
    }
}
