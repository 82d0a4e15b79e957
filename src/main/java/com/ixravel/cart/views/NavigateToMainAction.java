/*
 * Action run with the host activity, cast to MainActivity, that pushes the app cache's current
 * cart item count into the activity's cart counter.
 */
package com.ixravel.cart.views;

import com.ixravel.main.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.core.AppCache;

public final class NavigateToMainAction extends Lambda implements Function1 {
    public NavigateToMainAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // Any other activity type fails the cast.
        Intrinsics.checkNotNullParameter(it, "it");
        ((MainActivity) it).updateCartCount(AppCache.getInstance().getCartItemCount());
        return Unit.INSTANCE;
    }
}
