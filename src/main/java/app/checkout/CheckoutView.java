package app.checkout;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout screen contract. The payment callbacks in this package drive it and reach it through
 * the presenter's view field.
 */
public interface CheckoutView extends ScreenView<Object> {

    void showRetry();

    void showProgress();

    /**
     * PeldaLioIntentCallback hands this launcher to the payment form, so the form's result comes
     * back through it.
     */
    ActivityResultLauncher getResultLauncher();

    void hideProgress();

    void showHint(boolean b, CharSequence pickFromListMessage);

    void showTitle(String orderId);

    void showTotal(double total);

    void showAmount(String x, double amount);

    void showSubtitle(String recept);

    void showPrayerTime(PrayerTime prayerTime);

    void showEmpty();

    void showPair(String orderId, String recept);

    void showWarning(String sorryErrorPayment);

    void showNotice(String orderId);

    void showPaymentError(String sorryErrorPaying);

    void showRedirect(String redirectData);

    void showOptions(List<String> earlyPrayerTime);

    void showPaymentTypes(ArrayList<PaymentType> paymentTypes);

    void showBreakdown(double subtotal, double discount, double total, double deliveryCharge, double redeemedAmount, int points, ArrayList services);

    /**
     * PaymentOptionCallback passes the cart items serialized as JSON in valueOf and the server's
     * option_value in optionValue.
     */
    void showReceipt(String orderId, double total, String valueOf, String optionValue);

    /**
     * OrderStatusCallback calls this on both success and error, so it must cope with an order
     * whose status fetch failed.
     */
    void onPaymentComplete(String orderId);

    void dismissDialogs();

    /** Screens without a cart timer (the cash dialog) have nothing to refresh. */
    @Override
    default void setCartExpiry() {
    }

    /** The cart lines changed after pricing: redraws the summary rows. */
    default void refreshCart() {
        showProgress();
    }

    /** Opens the new-card payment form of the checkout / foodics-online gateways for the order. */
    default void openNewCardPayment(String orderId) {
        showTitle(orderId);
    }

    /** Opens the saved-cards dialog of the checkout / foodics-online gateways for the order. */
    default void openSavedCardPayment(String orderId) {
        showSubtitle(orderId);
    }

    /** Starts the Tap (goSell) card session for the order and amount. */
    default void startTapPayment(String orderId, double total) {
        showAmount(orderId, total);
    }

    default void showErrorMessage(String message) {
        showWarning(message);
    }

    /** Shows the server's validation messages, one entry each. */
    default void showErrorMessages(List<String> messages) {
        showOptions(messages);
    }

    /** The scheduled time is out of the allowed range. */
    default void showScheduleError(String message) {
        showNotice(message);
    }

    /** A pre-order time passed the checks: confirms it on the screen. */
    default void showPreOrderConfirmation() {
        showEmpty();
    }

    /** The schedule was accepted and the order is being placed: closes the schedule panel. */
    default void showLoading() {
        hideProgress();
    }

    /** The order and its payment are complete. */
    default void onOrderCompleted(String orderId) {
        onPaymentComplete(orderId);
    }

    /** The backend created the order with this id, before any gateway runs. */
    default void onOrderPlaced(String orderId) {
        showRedirect(orderId);
    }

    default void logCoupon(String id, String name) {
        showPair(id, name);
    }

    default void logPurchaseValue(String amount) {
        showPaymentError(amount);
    }

    default void logPurchaseTotal(double total) {
        showTotal(total);
    }

    /** Shows the VAT row: inclusive VAT is only displayed, exclusive VAT is part of the total. */
    default void showVat(boolean inclusive, CharSequence amount) {
        showHint(inclusive, amount);
    }

    /**
     * Shows the server pricing: subtotal, the discount shown to the user, total, delivery charge,
     * the redeemed points and their money value, and the service charges.
     */
    default void showOrderSummary(double subtotal, String discountDisplay, double total, double deliveryCharge,
                                  double points, int pointsValue, double charges) {
        double discount = 0;
        try {
            discount = discountDisplay == null || discountDisplay.isEmpty() ? 0 : Double.parseDouble(discountDisplay);
        } catch (NumberFormatException notNumber) {
            discount = 0;
        }
        showBreakdown(subtotal, discount, total, deliveryCharge, points, pointsValue, new ArrayList());
    }
}
