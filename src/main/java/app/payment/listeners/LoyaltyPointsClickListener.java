/*
 * Fills the loyalty points field with the most points this order can take, and warns with a toast
 * when that amount runs into the items-only limit. All amounts are captured as final fields when
 * the listener is built, so a tap works from those figures.
 */
package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.core.ViewUtils;

public final class LoyaltyPointsClickListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final Loyalty loyalty;
    public final double totalAmount;
    public final double deductedAmount;
    public final double deliveryCharge;
    public final double itemsAmount;

    public LoyaltyPointsClickListener(PaymentActivity paymentActivity, Loyalty loyalty, double totalAmount, double deductedAmount, double deliveryCharge, double itemsAmount) {
        this.activity = paymentActivity;
        this.loyalty = loyalty;
        this.totalAmount = totalAmount;
        this.deductedAmount = deductedAmount;
        this.deliveryCharge = deliveryCharge;
        this.itemsAmount = itemsAmount;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        Loyalty loyalty = this.loyalty;
        double totalAmount = this.totalAmount;
        double deductedAmount = this.deductedAmount;
        double deliveryCharge = this.deliveryCharge;
        double itemsAmount = this.itemsAmount;
        double currentBalanceAmount = loyalty.getAttributes().getCurrentBalanceAmount();
        // Use as many points as the balance allows, up to the amount still to pay
        double maxPoints = totalAmount - deductedAmount;
        if (!(currentBalanceAmount > maxPoints)) {
            maxPoints = loyalty.getAttributes().getCurrentBalanceAmount();
        }
        // The cast truncates toward zero, so 39.75 becomes 39 points.
        int points = (int) maxPoints;
        paymentActivity.pointsToRedeem = points;
        paymentActivity.etPointsInput.setText(PriceFormatter2.formatNumber(String.valueOf(points)));
        String message;
        // When there is a delivery charge and none of the item amount is left to pay, the
        // items-only warning is shown.
        if (deliveryCharge != 0.0 && itemsAmount - deductedAmount == 0.0) {
            message = AppCache.getInstance()
                    .translateOrDefault("loyalty_used_only_on_items",
                    "Sorry, loyalty points can only be used to pay on purchased items excluding delivery charge.");
        } else {
            // Otherwise a warning appears only when the points exceed the unpaid item amount. For
            // example, items of 45, delivery of 5, nothing deducted and a balance of 100 give 50
            // points, which is above 45, so the message names 50.
            if (!(maxPoints > itemsAmount - deductedAmount)) {
                return;
            }
            message = AppCache.getInstance()
                    .translateOrDefault("points_maximum_limit",
                    "Sorry, the maximum points allowed to be used for this transaction is (x).")
                    .replace("(x)", String.valueOf(points));
        }
        // This is a short toast (length 0) placed at the bottom (gravity 80) and lifted 80 dp.
        Toast toast = Toast.makeText(paymentActivity, message, 0);
        toast.setGravity(80, 0, ViewUtils.dpToPx(paymentActivity, 80));
        toast.show();
    }
}
