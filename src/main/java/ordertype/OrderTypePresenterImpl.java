/*
 * Backs the legacy order type screen. It sorts the customer's saved addresses into home, work and
 * other lists, and lists the branches for the current order type near the current position. It
 * also sends delivery to a saved address or to the map position through the delivery lookup.
 * Device fixes pass through getAddressName, which records the position in AppCache, and then
 * through loadPage, which reads it back. A choice that cartBlocks rejects waits in a pending field
 * while the map is cleared, and refreshCart resumes it once the cart has been emptied.
 */
package ordertype;

import android.location.Geocoder;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.ErrorHandler;
import app.network.ResponseCallback;
import config.AppConfig;
import location.LocationTracker;
import repository.ItemRepository;

/**
 * Presenter of the legacy order type screen. Saved addresses come from GET
 * customers/{id}/addresses, the branches of the chosen order type from GET locations?type=&lat=&lng=
 * (nearest first), and the branch that delivers to a position from GET locations/delivery?lat=&lng=.
 * A choice that does not fit the cart's order type or branch waits for the cart to be emptied.
 */
public class OrderTypePresenterImpl implements OrderTypePresenter {

    private final OrderTypeView view;
    private final ArrayList<Address> homeAddresses = new ArrayList<>();
    private final ArrayList<Address> workAddresses = new ArrayList<>();
    private final ArrayList<Address> otherAddresses = new ArrayList<>();
    private final ArrayList<Store> stores = new ArrayList<>();
    /**
     * One adapter per address list, indexed by slot: 0 home, 1 work, 2 other; every load notifies
     * each adapter registered here.
     */
    private final RecyclerView.Adapter<?>[] addressAdapters = new RecyclerView.Adapter<?>[3];
    private Geocoder geocoder;
    private LocationTracker tracker;
    /** The map position last resolved, and its address line. */
    private LatLng position;
    /**
     * Stays empty until a geocoder result arrives; confirmCurrentLocation refuses to go on while
     * it is empty.
     */
    private String positionName = "";
    /** The branch of the last requestCall. */
    private Store storeToCall;
    /** The choice waiting for the cart to be emptied: an address, a branch, or the map position. */
    private Address pendingAddress;
    private Store pendingStore;
    /**
     * Each refreshCart resumes at most one pending choice, checked in the order address, branch,
     * position.
     */
    private boolean pendingPosition;

    public OrderTypePresenterImpl(OrderTypeView view) {
        this.view = view;
        // The view receives this presenter as soon as the presenter is built.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public String getAddressName(LatLng latLng) {
        // The position and the AppCache coordinates are updated before geocoding. Even without a
        // geocoder or a result, the branch search then uses this point; only the name stays empty.
        position = latLng;
        positionName = "";
        AppCache.getInstance().setLatitude(String.valueOf(latLng.latitude));
        AppCache.getInstance().setLongitude(String.valueOf(latLng.longitude));
        if (geocoder == null) {
            return positionName;
        }
        try {
            // Asks for one result and keeps its first address line; any exception leaves the name
            // empty.
            List<android.location.Address> results = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (results != null && !results.isEmpty() && results.get(0).getAddressLine(0) != null) {
                positionName = results.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return positionName;
    }

    @Override
    public void startLocationUpdates(LocationTracker tracker) {
        // Stopping the old tracker first leaves a single source of fixes.
        if (this.tracker != null) {
            this.tracker.stop();
        }
        this.tracker = tracker;
        tracker.start(location -> {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // getAddressName has to run before loadPage(1), because it writes the coordinates that
            // loadPage reads from AppCache.
            String name = getAddressName(latLng);
            view.loadAddressFor(latLng, name);
            loadPage(1);
        });
    }

    @Override
    public void loadAddresses(final boolean refresh) {
        // When signed out, the lists are emptied and shown with no request.
        if (!AuthManager.getInstance().isLoggedIn()) {
            clearAddresses();
            notifyAddressAdapters();
            view.showAddressLists(allAddresses(), otherAddresses);
            return;
        }
        String url = AppConfig.getBaseUrl() + "customers/" + AuthManager.getInstance().getId() + "/addresses";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                clearAddresses();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Address address = Address.parseAddress(array.optJSONObject(i));
                    if (address != null) {
                        // The label decides which list the address joins; see listFor.
                        listFor(address.getAttributes().getLabel()).add(address);
                    }
                }
                notifyAddressAdapters();
                view.showAddressLists(allAddresses(), otherAddresses);
                // The delivery tab is selected only after a successful load, and only when the
                // order type is DELIVERY or still NONE.
                if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY || AppCache.getInstance().getOrderType() == OrderType.NONE) {
                    view.selectDeliveryTab();
                }
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                // Unlike the OrderMap presenter, an error here empties all three lists, so the
                // screen shows no addresses.
                clearAddresses();
                notifyAddressAdapters();
                view.showAddressLists(allAddresses(), otherAddresses);
            }
        });
    }

    private void clearAddresses() {
        homeAddresses.clear();
        workAddresses.clear();
        otherAddresses.clear();
    }

    private ArrayList<Address> listFor(String label) {
        if (label == null) {
            return otherAddresses;
        }
        // Matching ignores case, and each list accepts either the English word or the escaped
        // alternative. Example: "WORK" goes to work, while "Gym", "" or null go to other.
        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629")) {
            return homeAddresses;
        }
        if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("\u0639\u0645\u0644")) {
            return workAddresses;
        }
        return otherAddresses;
    }

    private ArrayList<Address> allAddresses() {
        // Builds a new list in home, work, other order, so the view's combined list is not one of
        // the presenter's own lists.
        ArrayList<Address> all = new ArrayList<>(homeAddresses);
        all.addAll(workAddresses);
        all.addAll(otherAddresses);
        return all;
    }

    private static int slot(boolean isHome, boolean isWork) {
        // isHome wins when both flags are true; both false means other.
        return isHome ? 0 : isWork ? 1 : 2;
    }

    private ArrayList<Address> list(boolean isHome, boolean isWork) {
        return isHome ? homeAddresses : isWork ? workAddresses : otherAddresses;
    }

    private void notifyAddressAdapters() {
        for (RecyclerView.Adapter<?> adapter : addressAdapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void registerAddressAdapter(boolean isHome, boolean isWork, RecyclerView.Adapter<?> adapter) {
        addressAdapters[slot(isHome, isWork)] = adapter;
    }

    @Override
    public void loadPage(int page) {
        OrderType orderType = AppCache.getInstance().getOrderType();
        Uri.Builder url = Uri.parse(AppConfig.getBaseUrl() + "locations").buildUpon()
                .appendQueryParameter("type", orderType == OrderType.DINE_IN ? "dinein" : "pickup")
                .appendQueryParameter("page", String.valueOf(page));
        String lat = AppCache.getInstance().getLatitude();
        String lng = AppCache.getInstance().getLongitude();
        // Coordinates are sent only when both are non-empty.
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            url.appendQueryParameter("lat", lat).appendQueryParameter("lng", lng);
        }
        ItemRepository.getInstance().get(url.build().toString(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Each page replaces the list instead of adding to it.
                stores.clear();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Store store = Store.parseStore(array.optJSONObject(i));
                    if (store != null) {
                        stores.add(store);
                    }
                }
                // The single list is passed for both of the view's parameters.
                view.showStores(stores, stores);
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showError(ErrorHandler.fromError(error, "", AppCache.getInstance().translate("unable_to_load_stores", "Unable to load the branches")));
            }
        });
    }

    @Override
    public int getAddressCount() {
        return homeAddresses.size() + workAddresses.size() + otherAddresses.size();
    }

    @Override
    public int countAddresses(boolean isHome, boolean isWork) {
        return list(isHome, isWork).size();
    }

    @Override
    public Address getAddress(boolean isHome, boolean isWork, int position) {
        ArrayList<Address> list = list(isHome, isWork);
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public Address getHomeAddress(int position) {
        return getAddress(true, false, position);
    }

    @Override
    public Address getWorkAddress(int position) {
        return getAddress(false, true, position);
    }

    @Override
    public Address getOtherAddress(int position) {
        return getAddress(false, false, position);
    }

    /** True when the cart holds items that a change to orderType (and store, when given) would drop. */
    private boolean cartBlocks(OrderType orderType, Store store) {
        AppCache cache = AppCache.getInstance();
        // A missing or empty cart never blocks.
        if (cache.getCartMenuItems() == null || cache.getCartMenuItems().isEmpty()) {
            return false;
        }
        OrderType current = cache.getOrderType();
        // An order type that is set and differs from the target blocks. Example: cart items under
        // PICKUP with a target of DELIVERY return true; under DELIVERY or NONE the check moves on
        // to the branch.
        if (current != OrderType.NONE && current != orderType) {
            return true;
        }
        Store cartStore = cache.getOrderStore();
        // A branch conflict needs both ids present and different. A null target branch, which the
        // delivery callers pass, never blocks here.
        return store != null && cartStore != null && cartStore.getId() != null && !cartStore.getId().equals(store.getId());
    }

    @Override
    public void confirmCurrentLocation() {
        // Needs a position and a non-empty geocoded name, both set by getAddressName.
        if (position == null || positionName.isEmpty()) {
            view.showError(AppCache.getInstance().translate("unable_to_find_address", "Unable to find this address"));
            return;
        }
        if (cartBlocks(OrderType.DELIVERY, null)) {
            // Only the flag is kept, not the point, so refreshCart re-runs with whatever position
            // is current at that time.
            pendingPosition = true;
            view.clearMap();
            return;
        }
        deliverTo(position, positionName, null);
    }

    @Override
    public void selectAddress(Address address) {
        if (address == null) {
            view.dismissDialogs();
            return;
        }
        // The whole address waits, and refreshCart later passes it back through this method.
        if (cartBlocks(OrderType.DELIVERY, null)) {
            pendingAddress = address;
            view.clearMap();
            return;
        }
        LatLng latLng;
        try {
            // parseDouble throws NumberFormatException for bad text and NullPointerException for
            // null; both are caught here as RuntimeException.
            latLng = new LatLng(Double.parseDouble(address.getAttributes().getLat()), Double.parseDouble(address.getAttributes().getLongt()));
        } catch (RuntimeException e) {
            view.showError(AppCache.getInstance().translate("unable_to_find_address", "Unable to find this address"));
            return;
        }
        deliverTo(latLng, address.getAttributes().getLine1(), address);
    }

    /** Asks which branch delivers to latLng; on success the order goes there. */
    private void deliverTo(final LatLng latLng, final String line, final Address address) {
        String url = Uri.parse(AppConfig.getBaseUrl() + "locations/delivery").buildUpon()
                .appendQueryParameter("lat", String.valueOf(latLng.latitude))
                .appendQueryParameter("lng", String.valueOf(latLng.longitude))
                .build().toString();
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                Store store = Store.parseStore(((JSONObject) data).optJSONObject("data"));
                AppCache cache = AppCache.getInstance();
                // The order fields are written only on success; on error the cache keeps its
                // earlier order.
                cache.setOrderType(OrderType.DELIVERY);
                cache.setOrderStore(store);
                cache.setOrderLatitude(String.valueOf(latLng.latitude));
                cache.setOrderLongitude(String.valueOf(latLng.longitude));
                cache.setOrderDeliveryAddress(line);
                // The map-position path passes no address, so any order address already cached
                // stays.
                if (address != null) {
                    cache.setOrderAddress(address);
                }
                // The delivery line becomes the screen title.
                view.showTitle(line);
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showError(ErrorHandler.fromError(error, "", AppCache.getInstance().translate("no_delivery_to_address", "Sorry, we do not deliver to this address yet")));
            }
        });
    }

    @Override
    public int getStoreCount(boolean forOrderType) {
        // forOrderType is not consulted, because there is only one list.
        return stores.size();
    }

    @Override
    public Store getStore(boolean forOrderType, int position) {
        return position >= 0 && position < stores.size() ? stores.get(position) : null;
    }

    @Override
    public void highlightStoreAt(boolean forOrderType, int position) {
        Store store = getStore(forOrderType, position);
        if (store != null) {
            // The highlight flag passed from here is always true.
            view.updateStoreAt(position, store, true);
        }
    }

    @Override
    public void selectStore(boolean forOrderType, int position) {
        Store store = getStore(forOrderType, position);
        if (store == null) {
            view.dismissDialogs();
            return;
        }
        // DINE_IN is kept as it is; any other current type, DELIVERY included, is checked as
        // PICKUP.
        OrderType orderType = AppCache.getInstance().getOrderType() == OrderType.DINE_IN ? OrderType.DINE_IN : OrderType.PICKUP;
        if (cartBlocks(orderType, store)) {
            pendingStore = store;
            view.clearMap();
            return;
        }
        // The branch is only shown; AppCache is not written here.
        view.showStoreName(store, store.getAttributes().getName());
    }

    @Override
    public void requestCall(boolean forOrderType, int position) {
        // Replaces any earlier branch. An out-of-range position stores null, and callStore then
        // does nothing.
        storeToCall = getStore(forOrderType, position);
        if (storeToCall != null) {
            view.highlightStore(storeToCall);
        }
    }

    @Override
    public void callStore() {
        if (storeToCall != null) {
            // Uses the branch kept by the last requestCall.
            view.highlightStore(storeToCall);
        }
    }

    @Override
    public void refreshCart() {
        if (pendingAddress != null) {
            // Each pending field is cleared before its choice runs again, so a choice that is
            // blocked again is simply stored anew.
            Address address = pendingAddress;
            pendingAddress = null;
            selectAddress(address);
        } else if (pendingStore != null) {
            Store store = pendingStore;
            pendingStore = null;
            // A pending branch is not checked against the cart again; it goes straight to the
            // view.
            view.showStoreName(store, store.getAttributes().getName());
        } else if (pendingPosition) {
            pendingPosition = false;
            confirmCurrentLocation();
        }
    }
}
