/*
 * Pairs the payment activity with a title as a PaymentProgressListener; it holds no logic of its
 * own.
 */
package com.ixravel.payment.views;

public final class DialogCallback implements PaymentProcessingView.PaymentProgressListener {
    public final PaymentActivity activity;

    public final String title;

    public DialogCallback(PaymentActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }
}
