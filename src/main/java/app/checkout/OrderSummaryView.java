package app.checkout;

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
}
