package app.contract;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ScreenView;

/**
 * The cart screen's view as the cart presenter drives it (the cart itself, its rows and the promo
 * dialog): lines, totals, promo code and campaigns.
 */
public interface SignInView extends ScreenView<SignInPresenter> {

    @Override
    default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }

    @Override
    default void setCartExpiry() {
    }

    String translate(String key);

    void showMenuItems(List<MenuItem> menuItems);

    void setItemCount(int count);

    void showNoItems();

    void showAlert(String title, String message);

    void showTotal(double total);

    void showEmptyCart();

    void showQuantity(int quantity);

    void showUpsellItems(List<MenuItem> items, boolean animate, boolean firstLoad);

    void hideViews();

    void showCheckout();

    void showCouponError(String error);

    void clearCart();

    void showToast(String message);

    void showWarning(String message);

    void setPosition(int position);

    void showTitle(String storeTitle);

    void applyCampaign(Campaign campaign);

    void onPromoCleared();

    void hideLoading();

    /**
     * The cart totals: subtotal, line discount, grand total, the applied discount lines (label,
     * amount pairs) and the discount amount.
     */
    void showTotals(boolean discountable, double subTotal, double lineDiscount, double total, ArrayList itemDiscounts, double discount);

    void setNoteVisible(boolean visible, CharSequence note);

    void setBadgeCount(int count);

    void showMessage(String message);

    void setDiscount(boolean discountable, double discount);

    void showErrors(List<String> errors);

    void onRetry();

    void setLoading(boolean loading);

    void updateItemPrice(MenuItem menuItem, double oldPrice);

    void removeItem(MenuItem menuItem);

    void showStore(Store store);

    void showCampaigns(boolean hasCampaigns, List<Campaign> campaigns, int selectedIndex);
}
