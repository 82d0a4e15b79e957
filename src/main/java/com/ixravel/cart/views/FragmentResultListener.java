/*
 * Fragment-result callback that first unregisters a fragment result listener on the cart fragment
 * and then calls its updateCarDetails.
 */
package com.ixravel.cart.views;

import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FragmentResultListener extends Lambda implements Function2 {
    public final CartFragment fragment;

    public FragmentResultListener(CartFragment cartFragment) {
        super(2);
        this.fragment = cartFragment;
    }

    @Override // hr.Function2
    public final Object invoke(Object key, Object bundle) {
        // The key and the bundle are only cast and null-checked. Neither is read, so the result's
        // contents do not change what happens.
        Intrinsics.checkNotNullParameter((String) key, "key");
        Intrinsics.checkNotNullParameter((Bundle) bundle, "bundle");
        FragmentKt.clearFragmentResultListener(this.fragment, "");
        this.fragment.updateCarDetails();
        return Unit.INSTANCE;
    }
}
