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
public interface CheckoutView extends ScreenView<OrderSummaryView> {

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

    void showBreakdown(double sub, double deliveryFee, double tipValue, double vat, double discount, int couponValue, ArrayList summaryItems);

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
}
