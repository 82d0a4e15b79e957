/*
 * Extends ScreenView for a CartPresenter. It overrides logEvent and setCartExpiry with empty
 * defaults, so implementers need not supply them, and those calls do nothing unless an implementer
 * overrides them again. Every other method is abstract and must be provided by the implementing
 * screen.
 */
package app.contract;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ScreenView;

/**
 * A screen that shows the cart: its lines, totals, discount and campaigns, as the cart presenter
 * reports them.
 */
public interface CartView extends ScreenView<CartPresenter> {

    /**
     * Empty by default, so events logged through a CartView are dropped unless the implementer
     * overrides this.
     */
    @Override
    default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }

    /**
     * Empty by default; a cart screen does nothing on this call unless it overrides it.
     */
    @Override
    default void setCartExpiry() {
    }

    String translate(String key);

    void setPosition(int position);

    void showTitle(String title);

    void showError(String error);

    void clearCart();

    void showEmptyCart();

    void setItemCount(int count);

    void showTotal(double total);

    void setDiscount(boolean hasDiscount, double discount);

    void removeItem(MenuItem item);

    void showCheckout();

    void showViewItems();

    void showNoItems();

    void refreshCart();

    void onCartUpdated();

    void showMessage(String message);

    void showQuantity(int count);

    void setBadgeCount(int count);

    void showErrors(List<String> errors);

    void showAlert(String title, String message);

    void setLoading(boolean loading);

    void setNoteVisible(boolean visible, CharSequence note);

    void showMenuItems(List<MenuItem> menuItems);

    void showUpsellItems(List<MenuItem> upsellItems, boolean animate, boolean firstLoad);

    void showToast(String message);

    void showCampaigns(boolean visible, List<Campaign> campaigns, int position);

    /**
     * The cart totals: subtotal, line discount, grand total, the applied discounts and the
     * discount amount.
     */
    void showTotals(boolean discountable, double subTotal, double lineDiscount, double total, ArrayList itemDiscounts, double discount);

    void updateItemPrice(MenuItem menuItem, double price);

    void showStore(Store store);

    void onPromoCleared();

    void applyCampaign(Campaign campaign);

    void showCouponError(String message);
}
