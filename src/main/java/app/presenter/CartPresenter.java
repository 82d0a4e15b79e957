/*
 * Keeps the cart screen in step with the cart lines held in AppCache. Each reload reads the lines,
 * shows counts and lines, and recomputes subtotal, discounts and total. A promo code is priced by
 * a backend request that sends the current lines with their computed unit prices. The returned
 * discount only counts while the subtotal still equals the one it was priced on, so editing the
 * cart triggers a new validation. Campaign discounts are computed locally from the campaign's
 * promotion. Checkout first refetches the branch for the chosen time and continues only if it is
 * open for the order type.
 */
package app.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.promotions.data.CampaignRepository;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.contract.SignInPresenter;
import app.contract.SignInView;
import app.core.AppCache;
import app.core.ErrorHandler;
import app.menu.MenuPresenterImpl;
import app.network.ApiClient;
import app.network.ResponseCallback;
import app.network.StoreService;

/**
 * The cart presenter. The lines live in AppCache (CartMenuItems); prices come from the items with
 * their chosen sizes and modifiers at the order's branch; a promo code is checked and priced by the
 * backend (coupons/validate), a campaign's discount is worked out from its promotion.
 */
public class CartPresenter implements SignInPresenter {

    private final SignInView view;
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
    private ArrayList<Campaign> campaigns = new ArrayList<>();
    /** The discount the backend priced for the applied promo code, for the subtotal it was priced on. */
    private double couponDiscount;
    /**
     * -1 marks that no coupon discount is priced. It is compared for exact equality with subTotal,
     * so any cart change that moves the subtotal makes the stored couponDiscount stale until the
     * backend prices it again.
     */
    private double couponSubTotal = -1;
    /**
     * subTotal and total hold the last values computed by showTotals; the getters return them as
     * they stand.
     */
    private double subTotal;
    private double total;

    public CartPresenter(SignInView view) {
        this.view = view;
    }

    /**
     * Builds the service through ApiClient on every call rather than keeping one instance.
     */
    private static StoreService service() {
        return ApiClient.Companion.create(StoreService.class);
    }

    @Override
    public void start() {
        // reloadCart runs synchronously first; loadCampaigns answers later through its callback.
        reloadCart();
        loadCampaigns();
    }

    @Override
    public void reloadCart() {
        // The list read here is the one that removeItem, setQuantity and setItemNotes change in
        // place and then write back with setCartMenuItems.
        menuItems = AppCache.getInstance().getCartMenuItems();
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        // Counts units, not lines: lines with quantities 2 and 3 give a badge of 5.
        int count = 0;
        for (MenuItem item : menuItems) {
            count += item.getAttributes().getQuantity();
        }
        view.setItemCount(count);
        view.setBadgeCount(count);
        view.showStore(AppCache.getInstance().getOrderStore());
        // An empty cart shows the empty state and stops before any totals or coupon check.
        if (menuItems.isEmpty()) {
            view.showEmptyCart();
            view.showNoItems();
            return;
        }
        view.showMenuItems(menuItems);
        view.applyCampaign(AppCache.getInstance().getCampaignPromo());
        showTotals();
        // Revalidates only when a code is stored and the backend priced it on a different
        // subtotal. Example: a coupon priced at 40.0, then a quantity change gives 52.0, so a new
        // request goes out. showTotals has already run, and it leaves the stale coupon out
        // meanwhile.
        String code = AppCache.getInstance().getCouponCode();
        if (code != null && couponSubTotal != subTotal) {
            validateCoupon(code);
        }
    }

    /** Works out and shows the totals of the current lines and discounts. */
    private void showTotals() {
        // The subtotal sums the unit price from getItemPrice (size and modifiers included) times
        // the quantity of each line.
        subTotal = 0;
        for (MenuItem item : menuItems) {
            subTotal += getItemPrice(item, -1) * item.getAttributes().getQuantity();
        }
        ArrayList<String[]> discounts = new ArrayList<>();
        double discount = 0;
        // The coupon counts only while couponSubTotal equals subTotal, so a discount priced for
        // another cart never shows.
        if (AppCache.getInstance().getCouponCode() != null && couponSubTotal == subTotal) {
            discount += couponDiscount;
            String name = AppCache.getInstance().getCouponName();
            // Each discounts entry is {label, amount as text}. The coupon's label prefers its name
            // and falls back to the code.
            discounts.add(new String[]{name != null ? name : AppCache.getInstance().getCouponCode(), String.valueOf(couponDiscount)});
        }
        Campaign campaign = AppCache.getInstance().getCampaignPromo();
        double campaignDiscount = campaignDiscount(campaign, subTotal);
        if (campaignDiscount > 0) {
            discount += campaignDiscount;
            discounts.add(new String[]{campaign.getAttributes().getName(), String.valueOf(campaignDiscount)});
        }
        // The combined discount is capped at the subtotal so the total cannot go below zero.
        // Example: subtotal 20, coupon 15 and campaign 10 give a discount of 20 and a total of 0.
        discount = Math.min(discount, subTotal);
        total = subTotal - discount;
        view.setDiscount(discount > 0, discount);
        view.showTotals(discount > 0, subTotal, discount, total, discounts, discount);
        view.showTotal(total);
    }

    /** A percent or amount promotion's discount on the subtotal, capped by its maximum. */
    static double campaignDiscount(Campaign campaign, double subTotal) {
        // Any missing campaign, promotion, attributes, type or value gives no discount.
        if (campaign == null || campaign.getPromotion() == null || campaign.getPromotion().getAttributes() == null) {
            return 0;
        }
        Promotion promotion = campaign.getPromotion();
        String type = promotion.getAttributes().getDiscountType();
        Double value = promotion.getAttributes().getDiscountValue();
        if (type == null || value == null) {
            return 0;
        }
        double discount;
        // A type starting with "percent" (any case) takes that share of the subtotal. "amount" or
        // "fixed" is a flat value, and any other type gives 0. Example: 15 percent of 80 is 12;
        // with a maximum of 10 it becomes 10.
        if (type.toLowerCase(Locale.ROOT).startsWith("percent")) {
            discount = subTotal * value / 100.0;
        } else if (type.equalsIgnoreCase("amount") || type.equalsIgnoreCase("fixed")) {
            discount = value;
        } else {
            return 0;
        }
        Double max = promotion.getAttributes().getDiscountMax();
        if (max != null && max > 0) {
            discount = Math.min(discount, max);
        }
        // Rounds to cents and never exceeds the subtotal. 33.333 becomes 33.33, and a flat 50 on a
        // subtotal of 30 becomes 30.
        return Math.min(Math.round(discount * 100) / 100.0, subTotal);
    }

    @Override
    public void removeItem(boolean confirmed, int index) {
        // Out-of-range positions are ignored.
        if (index < 0 || index >= menuItems.size()) {
            return;
        }
        // Unconfirmed calls remove nothing; they only pass the view the position to confirm.
        // setQuantity uses this path when decreasing from 1.
        if (!confirmed) {
            view.setPosition(index);
            return;
        }
        // The line is written back to AppCache before the reload, so counts, totals and the coupon
        // check follow the new list.
        MenuItem removed = menuItems.remove(index);
        AppCache.getInstance().setCartMenuItems(menuItems);
        view.removeItem(removed);
        reloadCart();
    }

    @Override
    public void setQuantity(int position, boolean increase) {
        if (position < 0 || position >= menuItems.size()) {
            return;
        }
        MenuItem item = menuItems.get(position);
        int quantity = item.getAttributes().getQuantity();
        // Decreasing a line at quantity 1 becomes a removal request instead of quantity 0.
        if (!increase && quantity <= 1) {
            removeItem(false, position);
            return;
        }
        // The old line total is taken before the quantity changes and is handed to the view with
        // the updated item.
        double oldPrice = getItemPrice(item, -1) * quantity;
        item.getAttributes().setQuantity(increase ? quantity + 1 : quantity - 1);
        AppCache.getInstance().setCartMenuItems(menuItems);
        view.updateItemPrice(item, oldPrice);
        view.showQuantity(item.getAttributes().getQuantity());
        reloadCart();
    }

    @Override
    public void setItemNotes(int position, String notes) {
        if (position < 0 || position >= menuItems.size()) {
            return;
        }
        // Notes do not affect any price, so only the cache is updated and no reload happens.
        menuItems.get(position).getAttributes().setNotes(notes);
        AppCache.getInstance().setCartMenuItems(menuItems);
    }

    @Override
    public void clearCart() {
        // Resets the lines, order notes, coupon (clearPromoCode also tells the view) and all
        // campaign fields. The final reload then shows the empty state.
        AppCache.getInstance().setCartMenuItems(new ArrayList<>());
        AppCache.getInstance().setOrderNotes("");
        clearPromoCode();
        AppCache.getInstance().setCampaignPromo(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        AppCache.getInstance().setCampaignToAddItem(null);
        view.clearCart();
        reloadCart();
    }

    @Override
    public ArrayList<MenuItem> getMenuItemsList() {
        return menuItems;
    }

    @Override
    public double getItemPrice(MenuItem menuItem, int variationId) {
        // Starts from the price at the selected branch, or the default price when none is
        // selected. A non-empty size list on a non-promo item zeroes that base, so the first
        // selected size supplies the price. Each modifier group's price from
        // MenuPresenterImpl.groupPrice is then added. Example: sizes present, selected size 12,
        // modifiers 2 and 1.5 give 15.5.
        if (menuItem == null) {
            return 0;
        }
        String storeId = AppCache.getSelectedStoreId();
        double price = storeId != null ? menuItem.getPrice(storeId) : menuItem.getPrice();
        if (menuItem.getSizes() != null && menuItem.getSizes().getModifierItems() != null) {
            // Promo items keep their base price and add the selected size's price on top.
            if (!menuItem.getSizes().getModifierItems().isEmpty() && !menuItem.isPromo()) {
                price = 0;
            }
            for (ModifierItem size : menuItem.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    price += size.getAttributes().getPrice();
                    break;
                }
            }
        }
        if (menuItem.getModifierGroups() != null) {
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                price += MenuPresenterImpl.groupPrice(group);
            }
        }
        return price;
    }

    @Override
    public double getSubTotal() {
        return subTotal;
    }

    @Override
    public double getTotal() {
        return total;
    }

    @Override
    public void applyPromoCode(String code) {
        // A blank code shows an error without a request; otherwise the trimmed code is sent.
        if (code == null || code.trim().isEmpty()) {
            view.showCouponError(AppCache.getInstance().translateWithFallback("enter_promo_code", "Enter a promo code"));
            return;
        }
        view.setLoading(true);
        validateCoupon(code.trim());
    }

    /**
     * The body carries code, location-id, the order type's lower-cased enum name, and each line's
     * id, quantity and unit price.
     */
    private void validateCoupon(String code) {
        JsonObject cart = new JsonObject();
        cart.addProperty("code", code);
        Store store = AppCache.getInstance().getOrderStore();
        if (store != null) {
            cart.addProperty("location-id", store.getId());
        }
        OrderType orderType = AppCache.getInstance().getOrderType();
        if (orderType != null) {
            cart.addProperty("order-type", orderType.name().toLowerCase(Locale.ROOT));
        }
        JsonArray items = new JsonArray();
        // Summed the same way showTotals builds subTotal, so a later equality check can tell
        // whether the cart still matches this pricing.
        double priced = 0;
        for (MenuItem item : menuItems) {
            JsonObject line = new JsonObject();
            line.addProperty("id", item.getId());
            line.addProperty("quantity", item.getAttributes().getQuantity());
            double price = getItemPrice(item, -1);
            line.addProperty("price", price);
            priced += price * item.getAttributes().getQuantity();
            items.add(line);
        }
        cart.add("items", items);
        // Captured for the callback so the stored discount is tied to the cart as it was sent. If
        // the cart changed while the request was in flight, showTotals leaves the discount out.
        final double pricedSubTotal = priced;
        ApiClient.enqueue(service().validateCoupon(cart), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                view.setLoading(false);
                view.hideLoading();
                try {
                    // Expects the response shape {data:{attributes:{...}}}. code and name fall
                    // back to the submitted code, and discount falls back to 0. Any parse failure
                    // goes to onError, which drops the coupon.
                    JSONObject attributes = new JSONObject(data.toString()).getJSONObject("data").getJSONObject("attributes");
                    AppCache.getInstance().setCouponCode(attributes.optString("code", code));
                    AppCache.getInstance().setCouponName(attributes.optString("name", code));
                    couponDiscount = attributes.optDouble("discount", 0);
                    couponSubTotal = pricedSubTotal;
                    showTotals();
                    view.showMessage(AppCache.getInstance().translateWithFallback("promo_code_applied", "Promo code applied"));
                } catch (Exception e) {
                    onError(data);
                }
            }

            @Override
            public void onError(Object error) {
                view.setLoading(false);
                view.hideLoading();
                // A refusal clears the stored code, name and priced state and redraws totals
                // without a coupon. It then shows the backend's message, or the translated
                // fallback.
                AppCache.getInstance().setCouponCode(null);
                AppCache.getInstance().setCouponName(null);
                couponSubTotal = -1;
                couponDiscount = 0;
                showTotals();
                view.showCouponError(ErrorHandler.getErrorMessage(error, AppCache.getInstance().translateWithFallback("invalid_promo_code", "Invalid promo code"), null));
            }
        });
    }

    @Override
    public void clearPromoCode() {
        // Besides the code and name, also clears the coupon's menu item and item-to-add entries in
        // AppCache.
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        AppCache.getInstance().setCouponToAdd(null);
        couponDiscount = 0;
        couponSubTotal = -1;
        view.onPromoCleared();
    }

    @Override
    public void applyCampaign(Campaign campaign) {
        // Stores the campaign and its promotion. A null campaign also clears the campaign's item
        // fields, and the reload then recomputes the discount.
        AppCache.getInstance().setCampaignPromo(campaign);
        AppCache.getInstance().setCampaignPromotion(campaign != null ? campaign.getPromotion() : null);
        if (campaign == null) {
            AppCache.getInstance().setCampaignPromotionMenuItem(null);
            AppCache.getInstance().setCampaignToAddItem(null);
        }
        view.applyCampaign(campaign);
        reloadCart();
    }

    @Override
    public void loadCampaigns() {
        CampaignRepository.getInstance().loadCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // A response that cannot be parsed leaves an empty campaign list.
                    campaigns = CampaignRepository.parseList(data);
                } catch (Exception e) {
                    campaigns = new ArrayList<>();
                }
                // Finds the applied campaign by case-insensitive id, with the last match winning.
                // -1 means none is selected.
                int selected = -1;
                Campaign applied = AppCache.getInstance().getCampaignPromo();
                for (int i = 0; applied != null && i < campaigns.size(); i++) {
                    if (campaigns.get(i).getId().equalsIgnoreCase(applied.getId())) {
                        selected = i;
                    }
                }
                view.showCampaigns(!campaigns.isEmpty(), campaigns, selected);
            }

            @Override
            public void onError(Object error) {
                campaigns = new ArrayList<>();
                view.showCampaigns(false, campaigns, -1);
            }
        });
    }

    @Override
    public ArrayList<Campaign> getCampaigns() {
        return campaigns;
    }

    @Override
    public void checkout(String scheduledTime) {
        // Each exit hides the view's loading state. An empty cart, a missing branch or order type,
        // or OrderType.NONE stops here without a request.
        if (menuItems.isEmpty()) {
            view.hideLoading();
            view.showEmptyCart();
            return;
        }
        Store store = AppCache.getInstance().getOrderStore();
        OrderType orderType = AppCache.getInstance().getOrderType();
        if (store == null || orderType == null || orderType == OrderType.NONE) {
            view.hideLoading();
            view.showWarning(AppCache.getInstance().translateWithFallback("select_order_type", "Choose how to get your order first"));
            return;
        }
        // Refetches the branch for the scheduled time. DELIVERY checks openDeliver; every other
        // type checks openPickup.
        ApiClient.enqueue(service().getStore(store.getId(), scheduledTime), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                try {
                    Store current = Store.parseStore(new JSONObject(data.toString()).getJSONObject("data"));
                    boolean open = orderType == OrderType.DELIVERY ? current.getAttributes().getOpenDeliver() : current.getAttributes().getOpenPickup();
                    if (!open) {
                        view.showAlert("", AppCache.getInstance().translateWithFallback("store_closed_message", "The branch is closed at that time. Please choose another time."));
                        return;
                    }
                    // An open branch replaces the cached one before checkout continues. A closed
                    // branch shows an alert and never reaches showCheckout.
                    AppCache.getInstance().setOrderStore(current);
                } catch (Exception e) {
                    onError(data);
                    return;
                }
                view.showCheckout();
            }

            @Override
            public void onError(Object error) {
                view.hideLoading();
                view.showErrors(java.util.Collections.singletonList(ErrorHandler.getErrorMessage(error, AppCache.getInstance().translate("an_error_occurred"), null)));
            }
        });
    }
}
