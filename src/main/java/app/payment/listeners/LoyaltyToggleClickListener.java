/*
 * Serves three controls on the payment screen, chosen by the action code. Code 0 selects cash
 * payment, code 1 shows or hides the loyalty points entry, and any other code flips the Mukafaa
 * verification state. Each branch works on the PaymentActivity's public views and presenter.
 */
package app.payment.listeners;

import android.graphics.Color;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import app.core.AppCache;

public final class LoyaltyToggleClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    PaymentActivity paymentActivity = this.activity;
                    paymentActivity.selectCashPayment();
                    return;
                }
            case 1:
                {
                    PaymentActivity paymentActivity = this.activity;
                    // The selected state of the loyalty view acts as the toggle; turning it on
                    // highlights the container and shows the points layout.
                    if (!paymentActivity.loyaltyPointsPayment.isSelected()) {
                        paymentActivity.loyaltyPointsPayment.setSelected(true);
                        paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(Color.parseColor(AppCache.getInstance().getPrimaryColor()));
                        paymentActivity.pointsLayout.setVisibility(0);
                    } else {
                        paymentActivity.loyaltyPointsPayment.setSelected(false);
                        paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(0);
                        paymentActivity.pointsLayout.setVisibility(8);
                        // Turning it off clears the points in both the presenter and the field,
                        // zeroes pointsToRedeem, and asks the presenter to recompute the loyalty
                        // payment with the cart and no points.
                        paymentActivity.presenter.clearLoyaltyPoints();
                        paymentActivity.etPointsInput.setText("");
                        paymentActivity.pointsToRedeem = 0;
                        paymentActivity.presenter.updateLoyaltyPayment(false, AppCache.getInstance().getCartData(), null, 0, false);
                    }
                    return;
                }
            default:
                {
                    PaymentActivity paymentActivity = this.activity;
                    // Once Mukafaa is redeemed the tap does nothing; otherwise the payment type
                    // goes back to NONE.
                    if (!paymentActivity.presenter.isMukafaaRedeemed()) {
                        AppCache.getInstance().setPaymentType(PaymentType.NONE);
                        // The compound XOR flips mukafaaVerified in place and passes the new
                        // value, so false becomes true and is sent as true.
                        paymentActivity.setMukafaaState(paymentActivity.mukafaaVerified ^= true, true);
                    }
                    return;
                }
        }
    }

    public LoyaltyToggleClickListener(PaymentActivity paymentActivity, int i) {
        this.action = i;
        this.activity = paymentActivity;
    }
}
