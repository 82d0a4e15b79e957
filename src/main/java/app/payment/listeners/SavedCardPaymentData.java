/*
 * Holds a PaymentActivity, a saved customer card and a details string for the CVV dialog callback;
 * all three final fields are set once in the constructor.
 */
package app.payment.listeners;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import britevia.CvvDialogFragment;

public final class SavedCardPaymentData implements CvvDialogFragment.CvvDialogCallback {
    public final PaymentActivity activity;
    public final CustomerCard card;
    public final String details;

    public SavedCardPaymentData(PaymentActivity paymentActivity, CustomerCard customerCard, String details) {
        this.activity = paymentActivity;
        this.card = customerCard;
        this.details = details;
    }
}
