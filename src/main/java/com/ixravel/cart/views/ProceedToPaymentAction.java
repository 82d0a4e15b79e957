/*
 * Action run with the host activity that closes its dialogs and starts the payment activity with
 * the order total. It adds the schedule details when the cart fragment is not on its default date.
 */
package com.ixravel.cart.views;

import android.content.Intent;

import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;

import config.AppConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ProceedToPaymentAction extends Lambda implements Function1 {
    public final CartFragment fragment;

    public ProceedToPaymentAction(CartFragment cartFragment) {
        super(1);
        this.fragment = cartFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        baseActivity.dismissDialogs();
        Intent intent = new Intent(baseActivity, PaymentActivity.class);
        // A scheduled order gets isScheduled true plus the formatted date and the day text. For
        // the default date none of these extras are set, so the receiver finds them absent.
        if (!this.fragment.isDefaultDate) {
            intent.putExtra("isScheduled", true);
            intent.putExtra("goodSelectedDate", AppConfig.formatDate(this.fragment.scheduledDateTime));
            intent.putExtra("goodDaySelected", this.fragment.scheduledDateText);
        }
        intent.putExtra("totalPrice", this.fragment.amount);
        baseActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
