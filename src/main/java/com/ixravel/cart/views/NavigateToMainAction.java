package com.ixravel.cart.views;

import com.ixravel.main.MainActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

import app.core.AppCache;

/**
 * Refreshes the cart badge count from AppCache. The argument must be a MainActivity, not just any
 * BaseActivity.
 */
public final class NavigateToMainAction extends Lambda implements Function1 {
    public NavigateToMainAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((MainActivity) it).updateCartCount(AppCache.getInstance().getCartItemCount());
        return Unit.a;
    }
}
