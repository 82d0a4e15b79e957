package com.ixravel.cart.views;

import com.ixravel.main.NavigationActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

import app.core.AppCache;

/**
 * Same badge refresh as NavigateToMainAction, but the argument must be a NavigationActivity.
 */
public final class ShowNavigationScreenAction extends Lambda implements Function1 {
    public ShowNavigationScreenAction() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        ((NavigationActivity) it).updateCartCount(AppCache.getInstance().getCartItemCount());
        return Unit.a;
    }
}
