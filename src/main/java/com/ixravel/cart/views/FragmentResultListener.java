package com.ixravel.cart.views;

import android.os.Bundle;

import androidx.fragment.app.z_2;

import hr.Function2;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * On a fragment result, refreshes the car details. The key and bundle are only type-checked, never
 * read.
 */
public final class FragmentResultListener extends Lambda implements Function2 {
    public final CartFragment fragment;

    public FragmentResultListener(CartFragment cartFragment) {
        super(2);
        this.fragment = cartFragment;
    }

    @Override // hr.Function2
    public final Object invoke(Object key, Object bundle) {
        Intrinsics.f((String) key, "key");
        Intrinsics.f((Bundle) bundle, "bundle");
        z_2.a(this.fragment);
        this.fragment.updateCarDetails();
        return Unit.a;
    }
}
