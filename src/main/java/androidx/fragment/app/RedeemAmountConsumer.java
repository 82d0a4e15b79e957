package androidx.fragment.app;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.core.AppCache;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the redeem amount typed on the payment screen (after debouncing): the whole points in it
 * become the points to redeem, and the loyalty payment is recomputed with them.
 */
public final class RedeemAmountConsumer implements Consumer<String> {
    private final PaymentActivity activity;
    private final Loyalty loyalty;

    public RedeemAmountConsumer(PaymentActivity activity, Loyalty loyalty) {
        this.activity = activity;
        this.loyalty = loyalty;
    }

    @Override
    public final void accept(String text) {
        int points;
        try {
            points = (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            points = 0;
        }
        activity.pointsToRedeem = points;
        activity.presenter.updateLoyaltyPayment(false, AppCache.getInstance().getCartData(), null, points, false);
    }
}
