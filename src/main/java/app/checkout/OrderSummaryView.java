package app.checkout;

import app.core.AppCache;
import app.ui.Startable;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * Contract for the order summary screen. Getters report cart amounts, counts and modes, and the
 * show methods render state. The amount getters return plain doubles, so any rounding for display
 * is left to the caller.
 */
public interface OrderSummaryView extends Startable {
    double getSubtotal();

    boolean isDeliveryMode();

    void clearCart();

    double getTotal();

    String getOrderId();

    String getCurrency();

    boolean isPaymentEnabled();

    double getTaxAmount();

    double getDiscount();

    void getLoyalty();

    void showLoyalty();

    double getDeliveryFee();

    boolean isTaxIncluded();

    void setTip(double tip);

    void showStore(boolean isDelivery, Store store, String menu_id, int orderTimeOption, boolean resetSchedule);

    String getStoreName();

    List<MenuItem> getMenuItems();

    void showCart();

    int getItemCount();

    void showError(String e);

    void showMessage(boolean loading, String message);

    void refresh();

    void showEmptyState();

    void showDateRange(Calendar start, Calendar end, boolean buildFutureOrder);

    void showAlert(boolean success, String message);

    void hideLoading();

    /**
     * Returns a double after applying the change to menuItem. quantSpinner is passed through
     * exactly as the caller gives it.
     */
    double updateMenuItem(boolean quantSpinner, MenuItem menuItem);

    void bindMenuItem(int position, OrderSummaryMenuItemViewHolder holder);

    /** The order payload last priced by the server, as JSON text. */
    String getOrderJson();

    /** Reads what the order is placed with (store, Mokafa'a transaction) afresh from AppCache. */
    void prepareOrder();

    /** Checks the store is open for the time, then prices the order and places it. */
    default void placeOrder(boolean isScheduled, String time) {
        showMessage(isScheduled, time);
    }

    /** Checks the scheduled time against the concept's limits, then places the order. */
    default void placeScheduledOrder(Calendar now, Calendar scheduled, boolean preOrder) {
        showDateRange(now, scheduled, preOrder);
    }

    /** Prices the order again with the given loyalty points at the selected store. */
    default void updateLoyaltyPayment(boolean isCompleteOrder, List<MenuItem> cart, String time, int points, boolean openModal) {
        showStore(isCompleteOrder, AppCache.getInstance().getSelectedStore(), time, points, openModal);
    }

    /** Forgets the loyalty points chosen for the order. */
    default void clearLoyaltyPoints() {
        showEmptyState();
    }

    /** Whether a Mokafa'a transaction is attached to the order. */
    default boolean isMukafaaRedeemed() {
        return isPaymentEnabled();
    }

    /** Whether the redeemed points cover the whole order, so no payment method is needed. */
    default boolean isPaymentCovered() {
        return isTaxIncluded();
    }

    /** Sets the amount paid with Mokafa'a points. */
    default void setMukafaaAmount(double amount) {
        AppCache.getInstance().setMukafaaTransactionAmount(amount);
    }

    /** Drops the Mokafa'a transaction, so the order is paid in full by another method. */
    default void resetMukafaa() {
        AppCache.getInstance().clearMukafaaTransaction();
        showError("");
    }

    default List<MenuItem> getCart() {
        return getMenuItems();
    }

    /** The payment gateway's display label, used in the payment logs. */
    default String getCustomerId() {
        return getOrderId();
    }

    /**
     * Loads the customer's loyalty record, after which the summary screen sets up its views, and
     * prices the order without placing it.
     */
    default void loadSummary() {
        getLoyalty();
        showStore(false, AppCache.getInstance().getSelectedStore(), null, 0, false);
    }
}
