package app.loyalty;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppCache;
import app.core.PriceFormatter;

/**
 * Runs on the main thread after the checkout screen is set up and shows the customer's available
 * loyalty balance, as its currency amount, next to the "Available Loyalty Points" label.
 */
public final class LoyaltyCallback implements Runnable {
    public final PaymentActivity activity;
    public final Loyalty loyalty;
    /** The dispatch kind the screen posts this with. */
    public final int kind;

    public LoyaltyCallback(PaymentActivity activity, Loyalty loyalty, int kind) {
        this.activity = activity;
        this.loyalty = loyalty;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.availableLabel.setText(AppCache.getInstance().translateWithFallback("available_loyalty_points", "Available Loyalty Points")
                + " " + PriceFormatter.formatter.formatPoints(loyalty.getAttributes().getCurrentBalanceAmount(), true));
    }
}
