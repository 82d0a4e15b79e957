/*
 * Serves both the address picker and the other order map screens from one object that holds its
 * lists, selection and map position in fields and writes the user's choices to AppCache. A map
 * position enters through addressFromLatLng, which stores it and resolves an address line on a
 * single background thread. showLoading and saving a new address both read that line and position,
 * so they rely on addressFromLatLng having run first. Branch pages build up in the one stores
 * list, which every store accessor indexes whatever its flag. The status path keeps orderId,
 * reloads through loadOrder and lets the updated flag decide when ratings appear.
 */
package ordermap;

import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.AddressAttributes;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chat.AblyChannelManager;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.ErrorHandler;
import app.network.ApiClient;
import app.network.ApiSession;
import app.network.ResponseCallback;
import app.network.retrofit.ApiCallbacks;
import app.network.services.OrderService;
import app.orders.tracking.DriverLocationHandler;
import config.AppConfig;
import geo.LocationCallbackImpl;
import gl.LocationProvider;
import json.GsonProvider;
import kotlin.Unit;
import repository.ItemRepository;

/**
 * Presenter of the address picker and the screens built like it. Saved addresses come from GET
 * customers/{id}/addresses, a new one is sent with POST customers/{id}/addresses (guests keep it
 * on the device); the chosen one is written to AppCache as the order's delivery address. The
 * branch picker lists GET locations?type=pickup near the order position; the order status screen
 * reads GET orders/{id} and follows the order's realtime channel.
 */
public class AddressPresenterImpl implements AddressPresenter, OrderMapPresenter {

    /**
     * Typed as OrderMapCallbacks so that either constructor's view fits; start checks for
     * AddressView to decide whether addresses are loaded.
     */
    public final OrderMapCallbacks view;
    /** The shown order's current status, updated by its realtime channel. */
    public OrderStatus orderStatus;
    /**
     * Handed to showRatings by loadOrder together with the current status.
     */
    public List<Rating> ratings = new ArrayList<>();
    /** The driver's location channel while the order is on its way; null otherwise. */
    public String driverChannel;
    /** Branches offering pickup, nearest first. */
    public final ArrayList<Store> stores = new ArrayList<>();
    /**
     * Saved addresses in server order, with addresses created here inserted at the front; refilled
     * on each successful loadAddresses and left unchanged on error.
     */
    private final ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Only the highlighted address: set by highlightAddress, cleared by resetSelection, and never
     * written to AppCache by those two.
     */
    private Address selectedAddress;
    /**
     * Set by showStatusMessage; clearMarkers does nothing while it is null.
     */
    private String orderId;
    /**
     * Set by onOrderUpdated and cleared at the start of each loadOrder, so one update shows the
     * ratings for at most one load.
     */
    private boolean updated;
    /**
     * Geocoder lookups run here one at a time, off the calling thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Geocoder geocoder;
    /**
     * Latest position given to addressFromLatLng; a background lookup applies its result only
     * while its own position still equals this one.
     */
    private LatLng position;
    /**
     * Last resolved address line. It stays empty until a lookup succeeds, and while it is empty
     * showLoading matches no saved address and newAddress starts with an empty line1.
     */
    private String addressLine = "";
    /**
     * Only stored and read back for the view; nothing in the presenter acts on it.
     */
    private boolean refreshing;

    /**
     * Only this constructor registers the presenter on the view through setPresenter.
     */
    public AddressPresenterImpl(AddressView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * start loads addresses for this view only if it is also an AddressView.
     */
    public AddressPresenterImpl(OrderMapView view) {
        this.view = view;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        if (view instanceof AddressView) {
            loadAddresses();
        }
    }

    @Override
    public void loadAddresses() {
        // Guests make no request: whatever addresses holds (empty at first) is shown, with an
        // empty nearby list.
        if (!AuthManager.getInstance().isLoggedIn()) {
            view.showAddressLists(addresses, new ArrayList<>());
            return;
        }
        // Plain concatenation, so the base URL must end in a slash; with customer id 42 the path
        // is base + customers/42/addresses.
        String url = AppConfig.getBaseUrl() + "customers/" + AuthManager.getInstance().getId() + "/addresses";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The list is cleared only once a response arrives, so the previous addresses stay
                // visible until then.
                addresses.clear();
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                // A missing data array gives an empty list, and entries that parseAddress returns
                // as null are skipped.
                for (int i = 0; array != null && i < array.length(); i++) {
                    Address address = Address.parseAddress(array.optJSONObject(i));
                    if (address != null) {
                        addresses.add(address);
                    }
                }
                view.showAddressLists(addresses, new ArrayList<>());
            }

            @Override
            public void onError(Object error) {
                // On failure the previous list is shown again, without an error message.
                view.showAddressLists(addresses, new ArrayList<>());
            }
        });
    }

    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public void addressFromLatLng(final LatLng latLng) {
        // Position and the AppCache coordinates are updated before the geocoder check, so they
        // change even when no geocoder was set.
        position = latLng;
        AppCache.getInstance().setOrderLatitude(String.valueOf(latLng.latitude));
        AppCache.getInstance().setOrderLongitude(String.valueOf(latLng.longitude));
        if (geocoder == null) {
            return;
        }
        executor.execute(() -> {
            try {
                List<android.location.Address> results = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                // Only the newest position's result is applied. If the map moved while this lookup
                // ran, latLng no longer equals position and the result is dropped. Only one result
                // is asked for, and showNote is called from the executor thread.
                if (results != null && !results.isEmpty() && latLng.equals(position)) {
                    addressLine = results.get(0).getAddressLine(0);
                    view.showNote(addressLine);
                }
            } catch (Exception e) {
                // A failed lookup is only logged, and addressLine keeps its previous value.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void attachListener(LocationCallbackImpl callback) {
        // One update every 60 seconds at high accuracy, delivered on the main looper so the
        // callback runs on the UI thread.
        LocationRequest request = LocationRequest.create();
        request.setInterval(60 * 1000);
        request.setFastestInterval(60 * 1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.getFusedLocationProviderClient(callback.getActivity())
                    .requestLocationUpdates(request, callback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
            view.dismissDialogs();
        }
    }

    @Override
    public void dismissDialogs() {
        view.dismissDialogs();
    }

    /** The map screen has no list, so there is nothing to scroll. */
    @Override
    public void scrollToTop() {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void showLoading() {
        // Looks for a saved address whose line1 equals the resolved line exactly; with an empty
        // line nothing matches, and null tells the view the address is new.
        Address saved = null;
        for (Address address : addresses) {
            if (!addressLine.isEmpty() && addressLine.equals(address.getAttributes().getLine1())) {
                saved = address;
                break;
            }
        }
        view.showDeliveryAddress(saved);
    }

    @Override
    public void saveAddress(Address existing, String telephone, String note, String label) {
        // A null existing address becomes a new one built from addressLine and position.
        final Address address = existing != null ? existing : newAddress();
        AddressAttributes attributes = address.getAttributes();
        // An empty or null telephone or label keeps the stored value, while the note always
        // replaces the instructions, even when it is null or empty.
        if (telephone != null && !telephone.isEmpty()) {
            attributes.setTelephone(telephone);
        }
        attributes.setInstructions(note);
        if (label != null && !label.isEmpty()) {
            attributes.setLabel(label);
        }
        // Editing an existing address or saving as a guest sends no request: the address is only
        // chosen locally, and a guest's new address is not added to addresses.
        if (existing != null || !AuthManager.getInstance().isLoggedIn()) {
            chooseAddress(address);
            return;
        }
        // The body uses the server's field names, including longt for the longitude, with values
        // taken from the attributes updated just above.
        JsonObject body = new JsonObject();
        body.addProperty("label", attributes.getLabel());
        body.addProperty("line1", attributes.getLine1());
        body.addProperty("telephone", attributes.getTelephone());
        body.addProperty("instructions", attributes.getInstructions());
        body.addProperty("lat", attributes.getLat());
        body.addProperty("longt", attributes.getLongt());
        AddressService service = ApiClient.Companion.create(AddressService.class);
        ApiClient.enqueue(service.addAddress(AuthManager.getInstance().getId(), body), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The server's copy is preferred; when data is missing or does not parse, the
                // local address is used so that the choice still goes through.
                JSONObject resource = ((JSONObject) data).optJSONObject("data");
                Address created = resource != null ? Address.parseAddress(resource) : null;
                Address chosen = created != null ? created : address;
                // Inserted first so that the newest address leads the list.
                addresses.add(0, chosen);
                chooseAddress(chosen);
            }

            @Override
            public void onError(Object error) {
                // On failure nothing is added or chosen; the dialogs close and ErrorHandler
                // receives the translated fallback message.
                view.dismissDialogs();
                view.showError(ErrorHandler.fromError(error,
                        AppCache.getInstance().translate("unable_to_save_address"), null));
            }
        });
    }

    private Address newAddress() {
        Address address = new Address();
        AddressAttributes attributes = address.getAttributes();
        attributes.setLine1(addressLine);
        // Without a map position, the coordinates fall back to the order coordinates already
        // stored in AppCache.
        if (position != null) {
            attributes.setLat(String.valueOf(position.latitude));
            attributes.setLongt(String.valueOf(position.longitude));
        } else {
            attributes.setLat(AppCache.getInstance().getOrderLatitude());
            attributes.setLongt(AppCache.getInstance().getOrderLongitude());
        }
        return address;
    }

    private void chooseAddress(Address address) {
        // Writes the address, its line and its coordinates to AppCache before telling the view,
        // replacing any coordinates that addressFromLatLng stored.
        AppCache.getInstance().setOrderAddress(address);
        AppCache.getInstance().setOrderDeliveryAddress(address.getAttributes().getLine1());
        AppCache.getInstance().setOrderLatitude(address.getAttributes().getLat());
        AppCache.getInstance().setOrderLongitude(address.getAttributes().getLongt());
        view.markAddress(address);
    }

    /** Loads page {@code page} of the pickup branches near the order position (GET locations). */
    public void loadList(int page) {
        // For page 2 with a stored order position, the query is type=pickup&page=2&lat=..&lng=..;
        // unless both coordinates are non-empty, lat and lng are left out.
        Uri.Builder url = Uri.parse(AppConfig.getBaseUrl() + "locations").buildUpon()
                .appendQueryParameter("type", "pickup")
                .appendQueryParameter("page", String.valueOf(page));
        String lat = AppCache.getInstance().getOrderLatitude();
        String lng = AppCache.getInstance().getOrderLongitude();
        if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
            url.appendQueryParameter("lat", lat).appendQueryParameter("lng", lng);
        }
        ItemRepository.getInstance().get(url.build().toString(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Page 1 or lower replaces the list and later pages append to it, so a page
                // requested twice is listed twice.
                if (page <= 1) {
                    stores.clear();
                }
                JSONArray array = ((JSONObject) data).optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Store store = Store.parseStore(array.optJSONObject(i));
                    // Only stores whose pickupEnabled equals 1 are kept, whatever else the server
                    // returns.
                    if (store != null && store.getAttributes().getPickupEnabled() == 1) {
                        stores.add(store);
                    }
                }
                // The whole accumulated list is shown each time, not just the new page.
                view.showStores(stores, new ArrayList<>());
            }

            @Override
            public void onError(Object error) {
                view.showError(String.valueOf(error));
            }
        });
    }

    public Store getStoreAt(boolean pickup, int index) {
        // The pickup flag is ignored because there is only one list; a position out of range gives
        // null, which the callers here treat as nothing to do.
        return index >= 0 && index < stores.size() ? stores.get(index) : null;
    }

    /** Position of the branch with the given id in the list, 0 when it is not listed. */
    public int findStoreIndex(String storeId) {
        // Linear search by id; an id that is not listed returns 0, the same as a match in the
        // first row.
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).getId().equals(storeId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Takes one location fix: the view is moved there and the branches are listed again, nearest
     * first.
     */
    public void requestCurrentLocation(LocationCallbackImpl callback) {
        // The listener is set before attachListener starts the updates; each fix it receives is
        // stored in AppCache, passed to the view and followed by a reload of page 1.
        callback.setListener(latLng -> {
            AppCache.getInstance().setOrderLatitude(String.valueOf(latLng.latitude));
            AppCache.getInstance().setOrderLongitude(String.valueOf(latLng.longitude));
            view.loadAddressFor(latLng, "");
            loadList(1);
        });
        attachListener(callback);
    }

    @Override
    public void loadStores(boolean refresh) {
        // Uses the stores already loaded unless a refresh is asked for or none are loaded yet.
        if (refresh || stores.isEmpty()) {
            loadList(1);
        } else {
            view.showStores(stores, new ArrayList<>());
        }
    }

    @Override
    public void fetchStores(int page) {
        loadList(page);
    }

    @Override
    public int getAddressCount() {
        return addresses.size();
    }

    @Override
    public ArrayList<Address> getBookmarkedAddresses() {
        // Keeps the labelled addresses; getOtherAddresses keeps the exact complement, so each
        // address lands in just one of the two lists.
        ArrayList<Address> bookmarked = new ArrayList<>();
        for (Address address : addresses) {
            if (isBookmarked(address)) {
                bookmarked.add(address);
            }
        }
        return bookmarked;
    }

    @Override
    public ArrayList<Address> getOtherAddresses() {
        ArrayList<Address> others = new ArrayList<>();
        for (Address address : addresses) {
            if (!isBookmarked(address)) {
                others.add(address);
            }
        }
        return others;
    }

    private static boolean isBookmarked(Address address) {
        String label = address.getAttributes().getLabel();
        // A label reading "null" in any letter case counts as no label.
        return label != null && !label.isEmpty() && !label.equalsIgnoreCase("null");
    }

    @Override
    public void selectAddress(Address address) {
        // Highlights the address and also writes it to AppCache, unlike highlightAddress alone.
        highlightAddress(address);
        chooseAddress(address);
    }

    @Override
    public void saveAddress(Address address) {
        // A null address is ignored.
        if (address == null) {
            return;
        }
        AddressAttributes attributes = address.getAttributes();
        // Passes the address's own details back in, so with a non-null address this only chooses
        // it and sends no request.
        saveAddress(address, attributes.getTelephone(), attributes.getInstructions(), attributes.getLabel());
    }

    @Override
    public void highlightAddress(Address address) {
        selectedAddress = address;
    }

    @Override
    public Address getSelectedAddress() {
        return selectedAddress;
    }

    @Override
    public void setDeliveryAddress(Address address) {
        // A null address is ignored, so AppCache keeps the current one.
        if (address != null) {
            chooseAddress(address);
        }
    }

    @Override
    public void setStore(boolean pickup, int position) {
        // A position out of range leaves the order's store unchanged.
        Store store = getStoreAt(pickup, position);
        if (store != null) {
            AppCache.getInstance().setOrderStore(store);
        }
    }

    @Override
    public Store getStore(boolean pickup, int position) {
        return getStoreAt(pickup, position);
    }

    @Override
    public ArrayList<Store> getPickupStores() {
        // The pickup, dine-in and all-stores getters each return this same list itself, so changes
        // a caller makes show up here too.
        return stores;
    }

    @Override
    public ArrayList<Store> getDineInStores() {
        return stores;
    }

    @Override
    public ArrayList<Store> getStores() {
        return stores;
    }

    /** A tapped branch row: it becomes the highlighted one. */
    @Override
    public void selectStore(boolean pickup, int position) {
        Store store = getStoreAt(pickup, position);
        if (store != null) {
            // Only the tapped row is redrawn with the highlight; the order's store is set
            // separately by setStore.
            view.updateStoreAt(position, store, true);
        }
    }

    @Override
    public void updateSelection(boolean pickup, int position) {
        Store store = getStoreAt(pickup, position);
        if (store != null) {
            // The branch's name and telephone become the dialog's title and message.
            view.showDialog(store.getAttributes().getName(), store.getAttributes().getTelephone());
        }
    }

    @Override
    public void resetSelection() {
        selectedAddress = null;
    }

    @Override
    public void setLocationProvider(LocationProvider locationProvider) {
        // Uses the last known location; with none known nothing happens, otherwise the same steps
        // run as in requestCurrentLocation's listener.
        locationProvider.getLastLocation(location -> {
            if (location == null) {
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            AppCache.getInstance().setOrderLatitude(String.valueOf(latLng.latitude));
            AppCache.getInstance().setOrderLongitude(String.valueOf(latLng.longitude));
            view.loadAddressFor(latLng, "");
            loadList(1);
        });
    }

    /** The cart is kept in AppCache; nothing to load for these screens. */
    @Override
    public void loadCart() {
    }

    /** These screens offer no order type choice. */
    @Override
    public void loadOrderTypes(Store store) {
    }

    /** Shows the order: its details and status timeline, then follows its realtime channel. */
    @Override
    public void showStatusMessage(String orderId) {
        // Stored first, because loadOrder and later clearMarkers read it.
        this.orderId = orderId;
        // Subscribes before the first load, passing this presenter to the handler.
        AblyChannelManager.instance.subscribeOrderUpdates(orderId, new DriverLocationHandler(this, 1));
        // Only this first load shows the order details; clearMarkers reloads the statuses alone.
        loadOrder(true);
    }

    @Override
    public void clearMarkers() {
        if (orderId != null) {
            loadOrder(false);
        }
    }

    /** A realtime update arrived: the next load also asks for the ratings. */
    public void onOrderUpdated() {
        updated = true;
    }

    /** Follows the driver's position while the order is on its way. */
    public void subscribeToDriverLocation() {
        // Relies on showStatusMessage having set orderId. A position with a coordinate of exactly
        // 0.0 is ignored, and a message that fails to parse is logged and skipped.
        driverChannel = AblyChannelManager.instance.driverAssignChannel(orderId);
        AblyChannelManager.instance.subscribe2(driverChannel, message -> {
            try {
                DriverData driver = DriverData.parse(new JSONObject(message.data.toString()));
                if (driver.getLatitude() != 0.0d && driver.getLongitude() != 0.0d) {
                    view.moveCamera(new LatLng(driver.getLatitude(), driver.getLongitude()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        });
    }

    private void loadOrder(boolean withDetails) {
        // The flag is read and cleared before the request, so an update that arrives while it runs
        // is kept for the next load.
        final boolean fetchRatings = updated;
        updated = false;
        OrderService service = ApiClient.Companion.create(OrderService.class);
        service.getOrder(ApiSession.Companion.getToken(), orderId).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject resource = ((JSONObject) data).optJSONObject("data");
                // A response without data shows only the translated error.
                if (resource == null) {
                    view.showError(AppCache.getInstance().translate("retrieving_order_details_error"));
                    return;
                }
                JSONObject attributes = flatten(resource);
                if (withDetails) {
                    view.showOrderDetails(GsonProvider.get().fromJson(attributes.toString(), OrderDetails.class));
                }
                ArrayList<OrderStatus> statuses = new ArrayList<>();
                JSONArray array = attributes.optJSONArray("statuses");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // A status without a done field counts as done, and only done statuses join
                    // the timeline.
                    if (array.optJSONObject(i).optBoolean("done", true)) {
                        statuses.add(GsonProvider.get().fromJson(array.optJSONObject(i).toString(), OrderStatus.class));
                    }
                }
                // The current status comes from order-status, otherwise from the last done status
                // in server order, taken before sorting; if neither exists orderStatus keeps its
                // previous value.
                JSONObject current = attributes.optJSONObject("order-status");
                if (current != null) {
                    orderStatus = GsonProvider.get().fromJson(current.toString(), OrderStatus.class);
                } else if (!statuses.isEmpty()) {
                    orderStatus = statuses.get(statuses.size() - 1);
                }
                // Sorted by descending sequence, so sequences 1, 3, 2 are shown as 3, 2, 1.
                statuses.sort((a, b) -> Integer.compare(b.getSequence(), a.getSequence()));
                view.showStatuses(statuses);
                // Ratings are shown only on a load that follows an update and only once a status
                // is known.
                if (fetchRatings && orderStatus != null) {
                    view.showRatings(orderStatus, ratings);
                }
            }

            @Override
            public void onError(Object error) {
                view.showError(String.valueOf(error));
            }
        }));
    }

    /** {id, type, attributes:{...}} as one object: id plus the attributes. */
    private static JSONObject flatten(JSONObject resource) {
        // The attributes are copied, so adding id leaves the response untouched; {id:"7",
        // attributes:{a:1}} gives {a:1, id:"7"}, no attributes gives just the id, and a missing id
        // becomes an empty string.
        JSONObject attributes = resource.optJSONObject("attributes");
        JSONObject flat = new JSONObject();
        try {
            flat = attributes != null ? new JSONObject(attributes.toString()) : new JSONObject();
            flat.put("id", resource.optString("id", ""));
        } catch (Exception e) {
            // On a JSON error, whatever object was built so far is returned.
            e.printStackTrace();
        }
        return flat;
    }
}
