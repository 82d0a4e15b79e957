/*
 * Drives the order map screen: it filters the order types offered by the app settings and by a
 * branch's flags, loads the customer's saved addresses into bookmarked and other lists, and loads
 * branches into dine-in, pickup and curbside lists. Each load goes through ItemRepository with a
 * ResponseCallback and refills the presenter's lists in place. It then hands those same list
 * objects to the view, so the view and the getters share one state. Choices go to AppCache:
 * selectAddress sets the order type, setDeliveryAddress stores the branch, address and line
 * returned by the delivery lookup, and setStore stores an open branch.
 */
package ordermap;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.ErrorHandler;
import app.core.LocationHelper;
import app.network.ResponseCallback;
import config.AppConfig;
import gl.LocationProvider;
import repository.ItemRepository;

/**
 * Presenter of the order type screen. Addresses come from GET customers/{id}/addresses, branches
 * from GET locations (near the order coordinates), the branch delivering to an address from GET
 * locations/delivery; the choice is written to AppCache.
 */
public class OrderMapPresenterImpl implements OrderMapPresenter {

    private final OrderMapView view;
    /**
     * Addresses with a usable label; loadAddresses refills this list in place, and
     * getBookmarkedAddresses and showAddresses both receive it by reference.
     */
    private final ArrayList<Address> bookmarkedAddresses = new ArrayList<>();
    private final ArrayList<Address> otherAddresses = new ArrayList<>();
    private final ArrayList<Store> pickupStores = new ArrayList<>();
    /**
     * Every branch parsed from the last page; pickupStores is a subset of it, and curbsideStores
     * is a subset of pickupStores.
     */
    private final ArrayList<Store> dineInStores = new ArrayList<>();
    private final ArrayList<Store> curbsideStores = new ArrayList<>();
    /**
     * Set by highlightAddress, which selectAddress and saveAddress call, and cleared by
     * resetSelection; it never touches AppCache.
     */
    private Address selectedAddress;
    /**
     * True from a fetchStores call until its callback runs, whether the call succeeds or fails.
     */
    private boolean loading;

    public OrderMapPresenterImpl(OrderMapView view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Sets the screen up (views, fonts, texts), then offers the order types. */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        // A null branch applies no branch flags, so only the settings decide the order types.
        loadOrderTypes(null);
    }

    @Override
    public void loadOrderTypes(Store store) {
        // A LinkedHashSet keeps the settings' order and drops repeats, so the view gets each type
        // once, in settings order.
        LinkedHashSet<OrderType> orderTypes = new LinkedHashSet<>();
        if (AppCache.getInstance().getSettings() != null) {
            List<OrderType> types = AppCache.getInstance().getSettings().getAttributes().getOrderTypes();
            if (types != null) {
                orderTypes.addAll(types);
            }
        }
        // NONE is never offered. Example: settings [DELIVERY, PICKUP, CURBSIDE, NONE] and a branch
        // whose delivery flag is null and whose pickup flag is 1 end as {PICKUP, CURBSIDE}.
        orderTypes.remove(OrderType.NONE);
        if (store != null) {
            Integer delivery = store.getAttributes().getDeliveryEnabled();
            // Delivery stays only when the flag is exactly 1; null or any other value removes it.
            if (delivery == null || delivery != 1) {
                orderTypes.remove(OrderType.DELIVERY);
            }
            // Curbside goes with pickup, so a branch without pickup loses both.
            if (store.getAttributes().getPickupEnabled() != 1) {
                orderTypes.remove(OrderType.PICKUP);
                orderTypes.remove(OrderType.CURBSIDE);
            }
        }
        view.filterOrderTypes(orderTypes);
    }

    @Override
    public void loadAddresses() {
        // A signed-out user gets both lists emptied and shown, with no request made.
        if (!AuthManager.getInstance().isLoggedIn()) {
            bookmarkedAddresses.clear();
            otherAddresses.clear();
            view.showAddresses(bookmarkedAddresses, otherAddresses);
            return;
        }
        String url = AppConfig.getBaseUrl() + "customers/" + AuthManager.getInstance().getId() + "/addresses";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing inside the callback keeps the old lists in place until the response
                // arrives.
                bookmarkedAddresses.clear();
                otherAddresses.clear();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Address address = Address.parseAddress(array.optJSONObject(i));
                    if (address == null) {
                        continue;
                    }
                    String label = address.getAttributes().getLabel();
                    // An empty label counts as no label, and so does the literal text "null" in
                    // any case. Example: labels "Home", "", "NULL" and null put one address in
                    // bookmarkedAddresses and three in otherAddresses.
                    if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
                        bookmarkedAddresses.add(address);
                    } else {
                        otherAddresses.add(address);
                    }
                }
                view.showAddresses(bookmarkedAddresses, otherAddresses);
            }

            @Override
            public void onError(Object error) {
                // On failure the view gets the lists as they stood before the call, then the error
                // text.
                view.showAddresses(bookmarkedAddresses, otherAddresses);
                view.showError(String.valueOf(error));
            }
        });
    }

    @Override
    public void loadStores(boolean refresh) {
        // dineInStores holds every parsed branch, so an empty pair means the last fetch found
        // none. Such a result is fetched again on every call instead of being served from memory.
        if (refresh || (pickupStores.isEmpty() && dineInStores.isEmpty())) {
            fetchStores(1);
        } else {
            // The lists already held are shown without a request; dineInStores is not passed to
            // the view.
            view.showStores(pickupStores, curbsideStores);
        }
    }

    @Override
    public void fetchStores(int page) {
        loading = true;
        Uri.Builder url = Uri.parse(AppConfig.getBaseUrl() + "locations").buildUpon()
                .appendQueryParameter("page", String.valueOf(page));
        String lat = AppCache.getInstance().getLatitude();
        String lng = AppCache.getInstance().getLongitude();
        // lat and lng are sent only when both are non-empty; otherwise the request carries just
        // the page.
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            url.appendQueryParameter("lat", lat).appendQueryParameter("lng", lng);
        }
        ItemRepository.getInstance().get(url.build().toString(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                loading = false;
                // Each page replaces all three lists, so loading page 2 drops the branches of page
                // 1.
                pickupStores.clear();
                dineInStores.clear();
                curbsideStores.clear();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Store store = Store.parseStore(array.optJSONObject(i));
                    if (store == null) {
                        continue;
                    }
                    // Every branch counts for dine-in. Only pickupEnabled == 1 adds a branch to
                    // pickup, and only those pickup branches with curbsideEnabled == 1 also go to
                    // curbside.
                    dineInStores.add(store);
                    if (store.getAttributes().getPickupEnabled() == 1) {
                        pickupStores.add(store);
                        if (store.getAttributes().getCurbsideEnabled() == 1) {
                            curbsideStores.add(store);
                        }
                    }
                }
                view.showStores(pickupStores, curbsideStores);
            }

            @Override
            public void onError(Object error) {
                loading = false;
                view.showStoresError(String.valueOf(error));
            }
        });
    }

    @Override
    public int getAddressCount() {
        // The sum of both lists, the same addresses the view received in showAddresses.
        return bookmarkedAddresses.size() + otherAddresses.size();
    }

    @Override
    public ArrayList<Address> getBookmarkedAddresses() {
        return bookmarkedAddresses;
    }

    @Override
    public ArrayList<Address> getOtherAddresses() {
        return otherAddresses;
    }

    /**
     * A tapped address row. With items in the cart of another order type the view must confirm
     * the switch to delivery first; otherwise it becomes the delivery address.
     */
    @Override
    public void selectAddress(Address address) {
        // Confirmation is needed only when the cart has items and the order type is already
        // something other than DELIVERY or NONE. An empty cart, or a delivery or unset type, goes
        // straight through.
        OrderType current = AppCache.getInstance().getOrderType();
        if (current != OrderType.DELIVERY && current != OrderType.NONE
                && !AppCache.getInstance().getCartMenuItems().isEmpty()) {
            view.confirmDeliveryChange(address);
            return;
        }
        highlightAddress(address);
        // Only the order type is set here; the branch for the address comes from
        // setDeliveryAddress.
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);
        view.onAddressSelected(address);
    }

    @Override
    public void saveAddress(Address address) {
        // A null address skips the lists and the highlight and goes to setDeliveryAddress's null
        // case.
        if (address == null) {
            setDeliveryAddress(null);
            return;
        }
        // contains relies on Address.equals. An address found in neither list is put first in
        // otherAddresses, so it is listed at the top even without a label.
        if (!bookmarkedAddresses.contains(address) && !otherAddresses.contains(address)) {
            otherAddresses.add(0, address);
        }
        highlightAddress(address);
        setDeliveryAddress(address);
    }

    @Override
    public void highlightAddress(Address address) {
        selectedAddress = address;
    }

    @Override
    public Address getSelectedAddress() {
        return selectedAddress;
    }

    /** The delivery address, taken with the branch that delivers to it (GET locations/delivery). */
    @Override
    public void setDeliveryAddress(Address address) {
        if (address == null) {
            // With a null address the view is told only when delivery is not the current order
            // type; in delivery mode nothing happens.
            if (AppCache.getInstance().getOrderType() != OrderType.DELIVERY) {
                view.onAddressSelected(null);
            }
            return;
        }
        // The address's own lat and longt strings are passed unchanged as the query values.
        String url = Uri.parse(AppConfig.getBaseUrl() + "locations/delivery").buildUpon()
                .appendQueryParameter("lat", address.getAttributes().getLat())
                .appendQueryParameter("lng", address.getAttributes().getLongt()).build().toString();
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The branch, the address and its first line reach AppCache together, only after
                // the lookup succeeds; on failure the cache keeps its earlier values.
                AppCache.getInstance().setOrderStore(Store.parseStore(((JSONObject) data).optJSONObject("data")));
                AppCache.getInstance().setOrderAddress(address);
                AppCache.getInstance().setOrderDeliveryAddress(address.getAttributes().getLine1());
                view.onAddressUpdated(address);
                view.onAddressResolved(address.getAttributes().getLine1());
            }

            @Override
            public void onError(Object error) {
                // The error goes to ErrorHandler.fromError together with the translated
                // no-delivery text, whose English fallback is given here.
                view.showError(ErrorHandler.fromError(error, "", AppCache.getInstance().translate("no_delivery_to_address", "Sorry, we do not deliver to this address yet")));
            }
        });
    }

    /**
     * The branch confirmed for pickup or dine-in: one open now (from its hours) becomes the order's
     * branch and the view leaves; a closed one is reported to the view.
     */
    @Override
    public void setStore(boolean dineIn, int position) {
        Store store = getStore(dineIn, position);
        if (store == null) {
            return;
        }
        // Dine-in reads the branch's open flag; pickup reads its pickup-open flag.
        boolean open = dineIn ? store.getAttributes().getOpen() : store.getAttributes().getOpenPickup();
        // A closed branch is not stored; the loading indicator is hidden before the view reports
        // the branch as closed.
        if (!open) {
            view.hideLoading();
            view.onStoreClosed(store);
            return;
        }
        // An open branch becomes the order branch. The view is then refreshed and handed the
        // branch with an empty text.
        AppCache.getInstance().setOrderStore(store);
        view.update();
        view.showStoreUnavailable(store, "");
    }

    @Override
    public Store getStore(boolean dineIn, int position) {
        // Dine-in indexes into every branch and pickup into the pickup subset, so the same
        // position can name different branches. An out-of-range position, negative ones included,
        // gives null.
        ArrayList<Store> stores = dineIn ? dineInStores : pickupStores;
        return position >= 0 && position < stores.size() ? stores.get(position) : null;
    }

    @Override
    public ArrayList<Store> getPickupStores() {
        return pickupStores;
    }

    @Override
    public ArrayList<Store> getDineInStores() {
        return dineInStores;
    }

    @Override
    public ArrayList<Store> getStores() {
        // Returns the curbside subset.
        return curbsideStores;
    }

    /** A tapped branch row or marker. */
    @Override
    public void selectStore(boolean dineIn, int position) {
        Store store = getStore(dineIn, position);
        if (store != null) {
            // skipPrompt is false from this call; an out-of-range position is ignored.
            view.onStoreSelected(position, store, false);
        }
    }

    @Override
    public void resetSelection() {
        // Only the highlight is cleared; AppCache keeps the order address and branch.
        selectedAddress = null;
    }

    @Override
    public void setLocationProvider(LocationProvider locationProvider) {
        // The last known location is read once; a null location leaves everything unchanged.
        locationProvider.getLastLocation(location -> {
            if (location == null) {
                return;
            }
            // The position goes to LocationHelper, and the view is asked to resolve its address
            // with an empty name, before page 1 of the branches is fetched again.
            LocationHelper.setLocation(location.getLatitude(), location.getLongitude());
            view.loadAddressFor(new LatLng(location.getLatitude(), location.getLongitude()), "");
            fetchStores(1);
        });
    }

    @Override
    public void loadCart() {
        // No cart data is loaded here; the view is only told to refresh.
        view.onCartRefreshed();
    }

    @Override
    public void dismissDialogs() {
        view.hideLoading();
    }

    @Override
    public void bookmarkAddress(Address address) {
        // Only opens the dialog; nothing is saved here.
        view.showBookmarkDialog(address);
    }
}
