/*
 * Loads the backend's suggestions for the cart and keeps the cart in AppCache in step with the
 * quantities picked on screen. The start method sends the store id and the cart's item ids, parses
 * the reply's data array with Gson, and seeds each suggestion's quantity from the cart's upsell
 * lines, meaning lines whose upsell quantity is above zero. The setQuantity method updates,
 * removes or adds such a line, then stores the cart back and refreshes the total. The checked row
 * in selectedIndex is tracked apart from the quantities.
 */
package upsell;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.upsell.UpsellViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.network.ApiClient;
import app.network.ResponseCallback;
import app.network.StoreService;

/**
 * The upsell screen's presenter: the items the backend suggests for the cart's branch and lines,
 * each added to or taken out of the cart in AppCache, and the total with them.
 */
public class UpsellPresenterImpl implements UpsellView {

    private final UpsellPresenter screen;
    private final ArrayList<MenuItem> menuItems = new ArrayList<>();
    private final double cartTotal;
    private int selectedIndex = -1;

    public UpsellPresenterImpl(UpsellPresenter screen, double cartTotal) {
        this.screen = screen;
        this.cartTotal = cartTotal;
    }

    @Override
    public void start() {
        Store store = AppCache.getInstance().getOrderStore();
        StringBuilder ids = new StringBuilder();
        ArrayList<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        // The guard also covers a null cart, in which case the ids stay empty; a cart holding
        // items A, B and C gives "A,B,C".
        for (int i = 0; cart != null && i < cart.size(); i++) {
            ids.append(i > 0 ? "," : "").append(cart.get(i).getId());
        }
        // Falls back to the selected store when no order store is set.
        String storeId = store != null ? store.getId() : AppCache.getSelectedStoreId();
        ApiClient.enqueue(ApiClient.Companion.create(StoreService.class).getUpsellItems(storeId, ids.toString()), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The list is cleared only after the array is read, so a reply without "data"
                    // goes to onLoadFailed with the earlier list still in place.
                    JSONArray items = new JSONObject(data.toString()).getJSONArray("data");
                    clearItems();
                    Gson gson = new Gson();
                    for (int i = 0; i < items.length(); i++) {
                        MenuItem item = gson.fromJson(items.getJSONObject(i).toString(), MenuItem.class);
                        // Starting from the cart's upsell quantity lets a reopened screen show
                        // earlier picks.
                        item.getAttributes().setQuantity(quantityInCart(item.getId()));
                        menuItems.add(item);
                    }
                    screen.showMenuItems(menuItems);
                    screen.setTotalPrice(total());
                } catch (Exception e) {
                    screen.onLoadFailed();
                }
            }

            @Override
            public void onError(Object error) {
                screen.onLoadFailed();
            }
        });
    }

    /** Loads the suggestions again after a failure. */
    public void onRetry() {
        start();
    }

    /**
     * Lines added from the menu, with upsell quantity 0, are not counted: two lines for X, an
     * upsell one of quantity 2 and a plain one of 3, give 2.
     */
    private static int quantityInCart(String itemId) {
        int quantity = 0;
        ArrayList<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        for (int i = 0; cart != null && i < cart.size(); i++) {
            if (cart.get(i).getId().equals(itemId) && cart.get(i).getAttributes().getUpsellQuantity() > 0) {
                quantity += cart.get(i).getAttributes().getQuantity();
            }
        }
        return quantity;
    }

    /** The cart total with the suggested items added. */
    public double total() {
        // With cartTotal 20.0 and one suggestion priced 5.0 at quantity 2, the result is 30.0.
        double added = 0;
        for (MenuItem item : menuItems) {
            added += item.getPrice() * item.getAttributes().getQuantity();
        }
        return cartTotal + added;
    }

    /** Sets how many of the item at position are in the cart (0 takes it out). */
    public void setQuantity(int position, int quantity) {
        // Out-of-range positions change nothing, neither the list nor the cart.
        if (position < 0 || position >= menuItems.size()) {
            return;
        }
        MenuItem item = menuItems.get(position);
        // Shown quantity is clamped at 0, and the cart branch below treats any quantity up to 0 as
        // removal.
        item.getAttributes().setQuantity(Math.max(0, quantity));
        ArrayList<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        // A missing cart becomes a new list, which the store call further down saves.
        if (cart == null) {
            cart = new ArrayList<>();
        }
        MenuItem line = null;
        // Only upsell lines match; with several, the last one is used.
        for (MenuItem existing : cart) {
            if (existing.getId().equals(item.getId()) && existing.getAttributes().getUpsellQuantity() > 0) {
                line = existing;
            }
        }
        if (quantity <= 0) {
            if (line != null) {
                cart.remove(line);
            }
        } else if (line != null) {
            line.getAttributes().setQuantity(quantity);
            line.getAttributes().setUpsellQuantity(quantity);
        } else {
            // The Gson round trip gives the cart its own object, so later changes to the shown
            // item do not reach the cart line.
            MenuItem copy = new Gson().fromJson(new Gson().toJson(item), MenuItem.class);
            copy.getAttributes().setQuantity(quantity);
            copy.getAttributes().setUpsellQuantity(quantity);
            cart.add(copy);
        }
        AppCache.getInstance().setCartMenuItems(cart);
        screen.onItemSelected(item);
        screen.setTotalPrice(total());
    }

    @Override
    public void clearItems() {
        menuItems.clear();
        selectedIndex = -1;
    }

    @Override
    public void addItem(int position, MenuItem item) {
        // The position is clamped into 0..size: position 10 on a 3-item list appends at index 3.
        menuItems.add(Math.max(0, Math.min(position, menuItems.size())), item);
    }

    @Override
    public void removeItem(int position) {
        // Removal only takes the upsell line out of the cart; the row stays in the list at
        // quantity 0.
        setQuantity(position, 0);
    }

    @Override
    public ArrayList<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setItemChecked(int pos, boolean isChecked) {
        // Unchecking a row that is not the selected one keeps the selection: with 2 selected,
        // unchecking 1 keeps 2, and unchecking 2 gives -1.
        selectedIndex = isChecked ? pos : (selectedIndex == pos ? -1 : selectedIndex);
    }

    @Override
    public boolean hasSelection() {
        // Judged by quantities, not by selectedIndex.
        for (MenuItem item : menuItems) {
            if (item.getAttributes().getQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindItemViewHolder(int position, UpsellViewHolder holder) {
        MenuItem item = menuItems.get(position);
        holder.name.setText(item.getAttributes().getName());
        holder.price.setText(PriceFormatter2.formatPrice(item.getPrice()));
        holder.oldPrice.setVisibility(android.view.View.GONE);
        holder.discountIndicator.setVisibility(android.view.View.GONE);
        int quantity = item.getAttributes().getQuantity();
        holder.quantity.setText(PriceFormatter2.localizeDigits(String.valueOf(quantity)));
        // A row at zero hides its quantity controls and shows unchecked.
        holder.quantityLayout.setVisibility(quantity > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.minus.setVisibility(quantity > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.container.setChecked(quantity > 0);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void refreshItems() {
        screen.showMenuItems(menuItems);
    }
}
