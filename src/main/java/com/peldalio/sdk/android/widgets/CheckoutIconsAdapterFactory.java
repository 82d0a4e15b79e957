/*
 * Supplies a new CheckoutIconsAdapter through a zero-argument Kotlin function, so
 * PaymentDetailsWidget can give the shared INSTANCE to a lazy delegate that builds the adapter on
 * first use.
 */
package com.peldalio.sdk.android.widgets;

import com.peldalio.sdk.android.widgets.checkouticon.CheckoutIconsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CheckoutIconsAdapterFactory extends Lambda<CheckoutIconsAdapter> implements Function0<CheckoutIconsAdapter> {
    public static final CheckoutIconsAdapterFactory INSTANCE = new CheckoutIconsAdapterFactory();

    CheckoutIconsAdapterFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final CheckoutIconsAdapter invoke() {
        return new CheckoutIconsAdapter();
    }
}
