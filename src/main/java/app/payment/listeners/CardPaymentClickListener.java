/*
 * Mirrors the card-on-delivery listener for card payment. Action code 0 stores PaymentType.CARD in
 * AppCache and moves the highlight to the card option; any other code opens the schedule picker.
 */
package app.payment.listeners;

import android.graphics.Color;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import app.core.AppCache;

public final class CardPaymentClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    PaymentActivity paymentActivity = this.activity;
                    AppCache.getInstance().setPaymentType(PaymentType.CARD);
                    // The cash and card-on-delivery options are unhighlighted only when the
                    // activity's flags report them as offered.
                    if (paymentActivity.hasCashPayment) {
                        paymentActivity.cashCard.setStrokeColor(0);
                    }
                    if (paymentActivity.hasCodPayment) {
                        paymentActivity.cardOnOrderTypeCard.setStrokeColor(0);
                    }
                    // The primary color string from AppCache is parsed on every tap, so it must be
                    // in a form Color.parseColor accepts, such as #RRGGBB.
                    paymentActivity.cardPaymentCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getPrimaryColor()));
                    // The Mukafaa amount is cleared on every card selection. Unless Mukafaa is
                    // already redeemed, its numbers and OTP button are hidden, verification is
                    // reset and placing the order is allowed again.
                    paymentActivity.presenter.setMukafaaAmount(0.0);
                    if (paymentActivity.presenter.isMukafaaRedeemed()) {
                        paymentActivity.mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getPrimaryColor()));
                    } else {
                        paymentActivity.mukafaaPayment.setStrokeColor(0);
                        paymentActivity.mukafaaNumbers.setVisibility(8);
                        paymentActivity.mukafaaVerified = false;
                        paymentActivity.requestOTP.setVisibility(8);
                        paymentActivity.placeOrder.setVisibility(0);
                    }
                    return;
                }
            default:
                {
                    PaymentActivity paymentActivity = this.activity;
                    paymentActivity.showSchedulePicker();
                    return;
                }
        }
    }

    public CardPaymentClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }
}
