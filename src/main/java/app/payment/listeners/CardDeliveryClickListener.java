/*
 * Handles two taps on the payment screen, picked by the action code given at construction. Code 0
 * selects card payment at handover, writes it to the shared AppCache and restyles the payment
 * cards of the PaymentActivity. Any other code opens the schedule picker. The listener holds no
 * state of its own; it reads and writes the activity's public views, flags and presenter.
 */
package app.payment.listeners;

import android.graphics.Color;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import app.core.AppCache;

public final class CardDeliveryClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    PaymentActivity paymentActivity = this.activity;
                    AppCache cache;
                    PaymentType type;
                    // The order type picks the stored payment type: DELIVERY gives
                    // CARD_ON_DELIVERY, and any other type, pickup included, gives CARD_ON_PICKUP.
                    if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                        cache = AppCache.getInstance();
                        type = PaymentType.CARD_ON_DELIVERY;
                    } else {
                        cache = AppCache.getInstance();
                        type = PaymentType.CARD_ON_PICKUP;
                    }
                    cache.setPaymentType(type);
                    paymentActivity.cardOnOrderTypeCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getPrimaryColor()));
                    // The other cards are cleared only when their flag is set; a stroke color of 0
                    // is fully transparent, which removes the highlight.
                    if (paymentActivity.hasCashPayment) {
                        paymentActivity.cashCard.setStrokeColor(0);
                    }
                    if (paymentActivity.hasCardPayment) {
                        paymentActivity.cardPaymentCard.setStrokeColor(0);
                    }
                    // Choosing this method always drops any Mukafaa amount to zero. When Mukafaa
                    // is not redeemed, its number entry and OTP request are hidden (8 is GONE),
                    // verification is reset and the place-order button is shown (0 is VISIBLE).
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

    public CardDeliveryClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }
}
