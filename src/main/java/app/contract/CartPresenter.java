package app.contract;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

/**
 * The cart's presenter: the lines kept in AppCache, their prices and totals, the promo code or
 * campaign applied, and checkout.
 */
public interface CartPresenter {

    void start();

    /** Reads the cart again and shows its lines and totals. */
    void reloadCart();

    /** Removes the line at index; unconfirmed, it first asks the view to confirm. */
    void removeItem(boolean confirmed, int index);

    /** One more (increase) or one less of the line at position; one less of a single unit asks to remove it. */
    void setQuantity(int position, boolean increase);

    void setItemNotes(int position, String notes);

    void clearCart();

    ArrayList<MenuItem> getMenuItemsList();

    /** The unit price of an item with its chosen size and modifiers. */
    double getItemPrice(MenuItem menuItem, int variationId);

    double getSubTotal();

    double getTotal();

    /** Checks the code with the backend; a valid one is kept in AppCache and priced. */
    void applyPromoCode(String code);

    void clearPromoCode();

    /** Applies the campaign (null removes the applied one). */
    void applyCampaign(Campaign campaign);

    void loadCampaigns();

    ArrayList<Campaign> getCampaigns();

    /** Validates the cart for checkout at the scheduled time (null: as soon as possible). */
    void checkout(String scheduledTime);
}
