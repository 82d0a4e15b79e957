/*
 * Action run with the host activity that closes its dialogs and then navigates from the cart to
 * the upsell destination, carrying the order total. The fragment's isDefaultDate flag picks the
 * branch. When it is false, the directions get true plus the formatted scheduledDateTime and
 * scheduledDateText. Otherwise they get false with both date fields null.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import config.AppConfig;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import app.cart.CartToUpsellDirections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import core.NavigationHelper;

public final class CheckoutWithSchedulingAction extends Lambda implements Function1 {
    public final CartFragment fragment;

    public CheckoutWithSchedulingAction(CartFragment cartFragment) {
        super(1);
        this.fragment = cartFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).dismissDialogs();
        CartFragment cartFragment = this.fragment;
        // A non-default date means a scheduled order, so the date values have to travel with the
        // navigation.
        if (!cartFragment.isDefaultDate) {
            NavigationHelper navigationHelper = NavigationHelper.INSTANCE;
            NavController navController = NavHostFragment.findNavController(cartFragment);
            String selectedDate = AppConfig.formatDate(this.fragment.scheduledDateTime);
            CartFragment scheduledFragment = this.fragment;
            String scheduledDateText = scheduledFragment.scheduledDateText;
            // The total is narrowed from double to float, so a value such as 12.345 arrives as the
            // nearest float rather than exactly.
            float amount = (float) scheduledFragment.amount;
            navigationHelper.navigate(navController, new CartToUpsellDirections(true, selectedDate, scheduledDateText, amount));
        } else {
            NavigationHelper navigationHelper2 = NavigationHelper.INSTANCE;
            NavController navController2 = NavHostFragment.findNavController(cartFragment);
            float amount2 = (float) this.fragment.amount;
            navigationHelper2.navigate(navController2, new CartToUpsellDirections(false, null, null, amount2));
        }
        return Unit.INSTANCE;
    }
}
