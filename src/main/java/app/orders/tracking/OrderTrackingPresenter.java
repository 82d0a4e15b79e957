/*
 * Drives two screens from backend order documents: a customer's order-history list and one tracked
 * order. Each resource of the form {id, type, attributes} is flattened into one JSONObject and
 * read twice: Gson turns it into OrderHistory, OrderDetails or Store models, and the flat object
 * itself is kept for fields such as created-at, code, total, state, items and eta. The list path
 * runs refreshOrders, then showOrders, then sortOrders, then view.showOrderList, and each listed
 * order that is neither finished nor cancelled is followed on its realtime channel. The detail
 * path runs loadOrder, then showDetails, which refills statuses and menuItems, drives the view and
 * starts or stops following the driver. The updated flag set by onOrderUpdated is read, then
 * cleared, by the next showDetails.
 */
package app.orders.tracking;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.history.adapters.OrderModifierPriceAdapter;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.AblyChannelManager;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.ErrorHandler;
import app.core.PriceFormatter2;
import app.network.ApiClient;
import app.network.ApiSession;
import app.network.ResponseCallback;
import app.network.retrofit.ApiCallbacks;
import app.network.services.OrderService;
import json.GsonProvider;
import orders.ModifierToggleListener;
import orders.OrderHistoryClickListener;
import orders.OrderHistoryItemClickListener;
import orders.ReorderClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Presenter of the order history list (OrdersFragment) and of one tracked order (OrderFragment).
 * <ul>
 * <li>List: {@link #start()} / {@link #refreshOrders()} fetch the signed-in customer's orders,
 * {@link #reload()} flips the sort order (newest or oldest first), each listed order that is still
 * under way is followed on its realtime update channel ({@link OrderIdHandler}).</li>
 * <li>One order: {@link #loadOrder} with position -1 shows its details, statuses, items and the
 * driver; updates come through {@link #subscribeToOrder} ({@link OrderStatusHandler}) and the
 * driver's position through {@link #subscribeToDriverLocation()} ({@link DriverLocationHandler}).</li>
 * <li>{@link #loadOrder} with reorder set puts the order's items (as on the menu now) in the cart and
 * calls the view's hideLoading, which opens the cart.</li>
 * </ul>
 */
public final class OrderTrackingPresenter implements OrderHistoryView {

    /**
     * The screen this presenter drives; the constructor registers the presenter with it, so the
     * view can call back from its first use.
     */
    public final OrderDetailsPresenter view;
    /** The tracked order (details screen). */
    public OrderHistory order = new OrderHistory();
    /**
     * The tracked order parsed as OrderDetails from the same flat attributes as order; it stays
     * null until the first showDetails.
     */
    public OrderDetails details;
    /**
     * Parsed from the tracked order's "store" attribute object; null when the order carries none,
     * which also skips the route drawing.
     */
    public Store store;
    /** The driver channel followed while the order is on its way, or null. */
    public String driverChannel;
    /** The rating topics, with the stars given when the order was rated. */
    public final List<Rating> ratings = new ArrayList<>();
    /** Listed order id to its position in the list. */
    public final Map<String, Integer> orderPositions = new HashMap<>();

    /**
     * Listed orders in display order; after each sortOrders, orderPositions maps every id to its
     * index here.
     */
    public final ArrayList<OrderHistory> orders = new ArrayList<>();
    /**
     * Flat JSON of each listed order by id, read for every field the OrderHistory model is not
     * used for; rebuilt by showOrders and replaced one entry at a time by updateListed.
     */
    private final Map<String, JSONObject> orderAttributes = new HashMap<>();
    /**
     * Status rows of the tracked order in the order the backend sends them; the timeline rows and
     * getItemPosition index into this list.
     */
    private final ArrayList<OrderStatus> statuses = new ArrayList<>();
    /**
     * Items of the tracked order reduced to id, quantity and price; names, notes and modifiers are
     * read from attributes by bindMenuItem instead.
     */
    private final ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * Flat JSON of the tracked order; it starts empty, so total, createdAt and millisToEta give 0,
     * "" and null before any load.
     */
    private JSONObject attributes = new JSONObject();
    private boolean newestFirst = true;
    /**
     * Set by a realtime update, read and reset at the end of each showDetails.
     */
    private boolean updated;

    public OrderTrackingPresenter(OrderDetailsPresenter view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A service is created per call; each call passes the session token from ApiSession as its
     * Authorization header.
     */
    private static OrderService service() {
        return ApiClient.Companion.create(OrderService.class);
    }

    /** Sets the list screen up and loads the first page of the customer's orders. */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        refreshOrders();
    }

    /**
     * When the customer is signed out or has no id, the list is emptied and shown without a
     * request. Only page 1 is fetched. On error the list already held is shown again, with the
     * error text in the ETA area.
     */
    @Override
    public void refreshOrders() {
        String customerId = AuthManager.getInstance().getId();
        if (!AuthManager.getInstance().isLoggedIn() || customerId == null) {
            orders.clear();
            view.showOrderList(newestFirst, orders);
            return;
        }
        service().getOrders(ApiSession.Companion.getToken(), customerId, 1).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                showOrders((JSONObject) data);
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showEta(errorText(error));
                view.showOrderList(newestFirst, orders);
            }
        }));
    }

    /**
     * All three list collections are cleared first, so ids from an earlier load cannot linger.
     * Entries that are not objects are skipped. An id seen twice keeps only its last flat JSON,
     * while both models stay in orders.
     */
    private void showOrders(JSONObject document) {
        orders.clear();
        orderPositions.clear();
        orderAttributes.clear();
        JSONArray data = document.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject resource = data.optJSONObject(i);
            if (resource == null) {
                continue;
            }
            JSONObject flat = flatten(resource);
            OrderHistory history = GsonProvider.get().fromJson(flat.toString(), OrderHistory.class);
            orders.add(history);
            orderAttributes.put(history.getId(), flat);
        }
        // Sorting needs orderAttributes already filled, since it compares their created-at values.
        sortOrders();
        for (OrderHistory history : orders) {
            OrderStatus status = history.getOrderStatus();
            // An order is followed only while its status sequence is below FINISHED and its state
            // is not "cancelled"; an order without a status is not followed.
            if (status != null && status.getSequence() < OrderStatusType.FINISHED.getValue() && !isCancelled(orderAttributes.get(history.getId()))) {
                AblyChannelManager.instance.subscribeOrderUpdates(history.getId(), new OrderIdHandler(this));
            }
        }
        view.showOrderList(newestFirst, orders);
    }

    /**
     * Compares created-at strings as text, which matches time order for values of one fixed-width
     * format (most significant field first). A missing created-at sorts as "", so that order goes
     * last when newest first and first when oldest first. Positions are rebuilt afterwards because
     * every index may have moved.
     */
    private void sortOrders() {
        Collections.sort(orders, (a, b) -> {
            String x = orderAttributes.get(a.getId()) != null ? orderAttributes.get(a.getId()).optString("created-at") : "";
            String y = orderAttributes.get(b.getId()) != null ? orderAttributes.get(b.getId()).optString("created-at") : "";
            // Swapping the arguments reverses the order: with x ending "10:00:00" and y ending
            // "11:00:00", y.compareTo(x) is positive, so a goes after b and the later order leads.
            return newestFirst ? y.compareTo(x) : x.compareTo(y);
        });
        orderPositions.clear();
        for (int i = 0; i < orders.size(); i++) {
            orderPositions.put(orders.get(i).getId(), i);
        }
    }

    /** Flips the list between newest first and oldest first. */
    @Override
    public void reload() {
        // No new request: only the cached list is re-sorted and shown again.
        newestFirst = !newestFirst;
        sortOrders();
        view.showOrderList(newestFirst, orders);
    }

    @Override
    public boolean isRatingEnabled() {
        // Ratings count as enabled when the "OrderRatings" preference was never stored.
        return AppCache.getInstance().prefs.getBoolean("OrderRatings", true);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The status comes from the model and everything else from the flat JSON; a missing flat entry
     * becomes an empty object, so every field falls back to its default.
     */
    @Override
    public void bindOrder(int position, OrderViewHolder holder) {
        OrderHistory history = orders.get(position);
        JSONObject flat = orderAttributes.get(history.getId());
        if (flat == null) {
            flat = new JSONObject();
        }
        String code = flat.optString("code", "");
        // The order code is shown when present, else the id: code "" and id "42" give "#42" before
        // localizing.
        holder.id.setText(PriceFormatter2.localize("#" + (code.isEmpty() ? history.getId() : code)));
        holder.status.setText(statusText(history.getOrderStatus(), flat));
        // created-at is read as UTC and formatted in the device's default zone and locale.
        Date created = parseTime(flat.optString("created-at", ""));
        holder.date.setText(created != null ? new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(created) : "");
        holder.time.setText(created != null ? new SimpleDateFormat("h:mm a", Locale.getDefault()).format(created) : "");
        holder.price.setText(PriceFormatter2.format(flat.optDouble("total", 0)));
        // The table number and its icon are hidden together when the order has no table number.
        String table = flat.optString("table-number", "");
        holder.tableNumber.setText(table);
        holder.tableNumber.setVisibility(table.isEmpty() ? View.GONE : View.VISIBLE);
        holder.ivTable.setVisibility(table.isEmpty() ? View.GONE : View.VISIBLE);
        // The reorder button shows only when the backend marks the order is-reorderable.
        holder.reorder.setVisibility(flat.optBoolean("is-reorderable", false) ? View.VISIBLE : View.GONE);
        holder.reorder.setOnClickListener(new ReorderClickListener(holder, history));
        holder.details.setOnClickListener(new OrderHistoryClickListener(holder, history));
        holder.container.setOnClickListener(new OrderHistoryItemClickListener(holder, history));
    }

    @Override
    public void bindTimeline(int timelinePosition, int historyPosition, TimeLineViewHolder holder, boolean lastPosition) {
        // Rows come from the tracked order, not the listed one at historyPosition, and each row is
        // told whether that order is cancelled.
        holder.bindStatus(isCancelled(attributes), statuses.get(timelinePosition));
    }

    /**
     * Reads the item at the same index from the tracked order's flat "items", which holds the
     * name, notes and modifiers that menuItems lacks.
     */
    @Override
    public void bindMenuItem(int position, OrderMenuItemViewHolder holder) {
        JSONArray items = attributes.optJSONArray("items");
        JSONObject item = items != null ? items.optJSONObject(position) : null;
        if (item == null) {
            return;
        }
        holder.name.setText(item.optString("name", ""));
        holder.quantity.setText(PriceFormatter2.localize(item.optInt("quantity", 1) + "x"));
        // Line price is unit price times quantity, with quantity defaulting to 1: price 12.5 and
        // quantity 2 show 25.0.
        holder.price.setText(PriceFormatter2.format(item.optDouble("price", 0) * item.optInt("quantity", 1)));
        holder.ingredients.setText(item.optString("notes", ""));
        holder.ingredients.setVisibility(item.optString("notes", "").isEmpty() ? View.GONE : View.VISIBLE);
        ArrayList<OrderModifierItem> modifiers = new ArrayList<>();
        JSONArray modifierArray = item.optJSONArray("modifiers");
        double addOns = 0;
        for (int i = 0; modifierArray != null && i < modifierArray.length(); i++) {
            JSONObject modifier = modifierArray.optJSONObject(i);
            if (modifier == null) {
                continue;
            }
            // Each modifier is wrapped into the {id, attributes} shape the OrderModifierItem model
            // is parsed from; without an id, its index stands in as the id.
            JSONObject resource = new JSONObject();
            try {
                resource.put("id", modifier.optString("id", String.valueOf(i)));
                resource.put("attributes", modifier);
            } catch (JSONException e) {
                continue;
            }
            modifiers.add(GsonProvider.get().fromJson(resource.toString(), OrderModifierItem.class));
            // The add-on total sums price times quantity per modifier: 1.0 × 2 plus 0.5 × 1 gives
            // 2.5; it is shown apart and not added to the line price.
            addOns += modifier.optDouble("price", 0) * modifier.optInt("quantity", 1);
        }
        boolean hasModifiers = !modifiers.isEmpty();
        holder.txtAddOn.setText(AppCache.getInstance().translateWithFallback("add_ons", "Add-ons"));
        holder.txtAddOnTotal.setText(PriceFormatter2.format(addOns));
        holder.txtAddOn.setVisibility(hasModifiers ? View.VISIBLE : View.GONE);
        holder.txtAddOnTotal.setVisibility(hasModifiers ? View.VISIBLE : View.GONE);
        holder.icModifierItemsDropDown.setVisibility(hasModifiers ? View.VISIBLE : View.GONE);
        holder.modifierItems.setLayoutManager(new LinearLayoutManager(holder.context));
        holder.modifierItems.setAdapter(new OrderModifierPriceAdapter(holder.context, modifiers));
        // The modifier list starts collapsed on every bind, matching the toggle listener's state,
        // which starts at false.
        holder.modifierItems.setVisibility(View.GONE);
        holder.modifierLineSeparator.setVisibility(View.GONE);
        holder.icModifierItemsDropDown.setOnClickListener(new ModifierToggleListener(holder, new Boolean[]{false}));
    }

    /** Drops the tracked order's cached statuses and items. */
    @Override
    public void clearCache() {
        statuses.clear();
        menuItems.clear();
    }

    /** Loads the order of this id again (the details screen's refresh). */
    @Override
    public void showMessage(String orderId) {
        // fetchDetails is true here, so a realtime update received since the last load makes this
        // reload ask for the ratings.
        loadOrder(orderId, -1, true, false);
    }

    /** Stops following the driver's position. */
    @Override
    public void hideProgress() {
        if (driverChannel != null) {
            // Only the driver channel is dropped; the order's own update channel stays subscribed.
            unsubscribe(driverChannel);
            driverChannel = null;
        }
    }

    /** Loads the rating topics, then the stars given on the tracked order ({@link RatingsCallback}). */
    @Override
    public void showRatingDialog() {
        // RatingsCallback gets this presenter and takes over from the topics response.
        service().getRatingTopics(ApiSession.Companion.getToken()).enqueue(new ApiCallbacks.Adapter(new RatingsCallback(this)));
    }

    /** Sends the stars given per topic, then shows the ratings again. */
    public void rate(List<Rating> given) {
        // Body sent: {"ratings":[{"topic": topic name, "rating": stars}]}; topics go by name, not
        // id.
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Rating rating : given) {
            JsonObject entry = new JsonObject();
            entry.addProperty("topic", rating.getAttributes().getName());
            entry.addProperty("rating", rating.getAttributes().getRating());
            list.add(entry);
        }
        body.add("ratings", list);
        service().rateOrder(ApiSession.Companion.getToken(), order.getId(), body).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // After saving, topics and stored ratings are fetched again rather than showing
                // the given list directly.
                showRatingDialog();
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showEta(errorText(error));
            }
        }));
    }

    /**
     * Loads one order. With reorder set its items go to the cart; else a listed order (position
     * 0 or more) is refreshed in the list, and the tracked order (position -1) is shown.
     */
    @Override
    public void loadOrder(String orderId, int position, boolean fetchDetails, boolean reorder) {
        // The reorder path ignores position and fetchDetails.
        if (reorder) {
            service().reorder(ApiSession.Companion.getToken(), orderId).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    addToCart((JSONObject) data);
                }

                @Override
                public void onError(Object error) {
                    ErrorHandler.report(error);
                    view.showEta(errorText(error));
                }
            }));
            return;
        }
        service().getOrder(ApiSession.Companion.getToken(), orderId).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A response without a "data" object changes nothing on screen.
                JSONObject resource = ((JSONObject) data).optJSONObject("data");
                if (resource == null) {
                    return;
                }
                // Any negative position, not only -1, takes the details path.
                if (position >= 0) {
                    updateListed(resource, position);
                } else {
                    showDetails(resource, fetchDetails);
                }
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showEta(errorText(error));
            }
        }));
    }

    private void addToCart(JSONObject document) {
        JSONArray data = document.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                // Items are added to the cart one at a time, in the order the backend lists them.
                AppCache.getInstance().addToCart(GsonProvider.get().fromJson(item.toString(), MenuItem.class));
            }
        }
        // The cart is filled before hideLoading is called, so the view finds the items there when
        // it reacts.
        view.showLoading();
        view.hideLoading();
    }

    /**
     * The response may come after the list was re-sorted or reloaded, so it replaces the row only
     * if that position still holds the same id; otherwise it is dropped.
     */
    private void updateListed(JSONObject resource, int position) {
        JSONObject flat = flatten(resource);
        OrderHistory history = GsonProvider.get().fromJson(flat.toString(), OrderHistory.class);
        if (position < orders.size() && orders.get(position).getId().equals(history.getId())) {
            orders.set(position, history);
            orderAttributes.put(history.getId(), flat);
            // Asks the view to redraw just the replaced row.
            view.showRatingAt(position);
        }
    }

    private void showDetails(JSONObject resource, boolean fetchDetails) {
        // order and details are parsed from the same flat attributes, so they always describe the
        // same response.
        attributes = flatten(resource);
        order = GsonProvider.get().fromJson(attributes.toString(), OrderHistory.class);
        details = GsonProvider.get().fromJson(attributes.toString(), OrderDetails.class);
        JSONObject storeJson = attributes.optJSONObject("store");
        store = storeJson != null ? GsonProvider.get().fromJson(storeJson.toString(), Store.class) : null;
        // Statuses and items are cleared before refilling, so repeated loads of the order do not
        // duplicate rows.
        statuses.clear();
        JSONArray statusArray = attributes.optJSONArray("statuses");
        for (int i = 0; statusArray != null && i < statusArray.length(); i++) {
            statuses.add(GsonProvider.get().fromJson(statusArray.optJSONObject(i).toString(), OrderStatus.class));
        }
        menuItems.clear();
        JSONArray items = attributes.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            MenuItem menuItem = new MenuItem();
            menuItem.setId(item.optString("id"));
            menuItem.setQuantity(item.optInt("quantity", 1));
            menuItem.setPrice(item.optDouble("price", 0));
            menuItems.add(menuItem);
        }
        // The view is fed in a fixed order: details with store, status history, current status,
        // items, then the driver's phone when one is given.
        view.showOrderDetails(details, store);
        view.showStatusHistory(statuses, isRatingEnabled());
        view.showCurrentStatus(details, order.getOrderStatus());
        view.showItems(details, menuItems);
        if (!details.getDriverMobile().isEmpty()) {
            view.showPhone(details.getDriverMobile());
        }
        OrderStatus status = order.getOrderStatus();
        // The driver is followed only from DELIVERY_IN_PROGRESS through ARRIVED_AT_CUSTOMER, both
        // ends included.
        if (status != null && status.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()
                && status.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            // A non-null driverChannel keeps reloads from subscribing twice, and without a driver
            // id there is no channel to follow.
            if (driverChannel == null && !details.getDriverId().isEmpty()) {
                subscribeToDriverLocation();
            }
            // The route needs a known store and a customer-lat value; customer-lng falls back to 0
            // when absent.
            if (store != null && !attributes.optString("customer-lat").isEmpty()) {
                view.drawRoute(new com.google.android.gms.maps.model.LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()),
                        new com.google.android.gms.maps.model.LatLng(attributes.optDouble("customer-lat", 0), attributes.optDouble("customer-lng", 0)));
            }
        } else if (driverChannel != null) {
            // Outside that window a driver channel left over is handed off and cleared, so a later
            // load inside the window can subscribe again.
            new CancelCacheHandler(this).invoke(null);
            driverChannel = null;
        }
        // && binds before ||: the ratings load when the status is at or past ARRIVED_AT_CUSTOMER,
        // or when fetchDetails is set and an update came in; status below arrival with both flags
        // true still loads them.
        if (status != null && status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() || fetchDetails && updated) {
            showRatingDialog();
        }
        // Cleared after each load, so one realtime update prompts at most one ratings request.
        updated = false;
    }

    @Override
    public void showOrder(OrderHistory order) {
        view.showOrder(order);
    }

    /** Asks the backend to cancel the tracked order: shown again once cancelled, else the backend's reason shows. */
    @Override
    public void cancel() {
        // On success the view reacts first, then the order is reloaded with fetchDetails set; on
        // failure, a 422 past the cancellable status shows the backend's detail text.
        service().cancelOrder(ApiSession.Companion.getToken(), order.getId()).enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                view.cancel();
                loadOrder(order.getId(), -1, true, false);
            }

            @Override
            public void onError(Object error) {
                ErrorHandler.report(error);
                view.showEta(errorText(error));
            }
        }));
    }

    /** Stops following every order channel (the screen is going away). */
    @Override
    public void refreshStatus() {
        // Drops every channel the manager holds, the list's order channels included, and forgets
        // the driver channel.
        AblyChannelManager.instance.unsubscribeAll();
        driverChannel = null;
    }

    @Override
    public int getStatusSequence() {
        // 0 stands for "no status yet", before any load or when the order has none.
        OrderStatus status = order.getOrderStatus();
        return status != null ? status.getSequence() : 0;
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public LoyaltyPointsTransaction getEarnedPoints() {
        // Both point getters return null when the tracked order lacks that field.
        return points("earned-points");
    }

    @Override
    public LoyaltyPointsTransaction getRedeemedPoints() {
        return points("redeemed-points");
    }

    /** The position of a status row in the timeline, counted from the first status. */
    @Override
    public int getItemPosition(int position) {
        // Clamps into the status range: with 4 statuses, position 7 gives 3; with none, max(0, -1)
        // gives 0.
        return Math.max(0, Math.min(position, statuses.size() - 1));
    }

    /** The tracked order's total. */
    public double total() {
        return attributes.optDouble("total", 0);
    }

    /** When the tracked order was placed (ISO, UTC). */
    public String createdAt() {
        return attributes.optString("created-at", "");
    }

    /** Milliseconds until the tracked order's promised time ("eta"), or null when it has none. */
    public Long millisToEta() {
        // Negative once the ETA has passed: an eta 90 seconds ahead gives about 90000.
        Date eta = parseTime(attributes.optString("eta", ""));
        return eta != null ? eta.getTime() - System.currentTimeMillis() : null;
    }

    /** The number of status rows of the tracked order. */
    public int getStatusCount() {
        return statuses.size();
    }

    /** Reorders the tracked order. */
    public void reorder() {
        // The -1 position has no effect, since the reorder path returns before it is read.
        loadOrder(order.getId(), -1, false, true);
    }

    /** A realtime update arrived for the tracked order: the next load asks for the ratings. */
    public void onOrderUpdated() {
        updated = true;
    }

    public void subscribeToOrder(String orderId) {
        // OrderStatusHandler receives this order's realtime updates.
        AblyChannelManager.instance.subscribeOrderUpdates(orderId, new OrderStatusHandler(this, 0));
    }

    public void subscribeToDriverLocation() {
        // The channel name is stored before subscribing, so hideProgress and showDetails can find
        // and drop it later.
        driverChannel = AblyChannelManager.instance.driverAssignChannel(order.getId());
        AblyChannelManager.instance.subscribe2(driverChannel, new DriverLocationHandler(this, 0));
    }

    private static void unsubscribe(String channelName) {
        io.ably.lib.realtime.AblyRealtime client = AblyChannelManager.instance.ablyClient;
        // Does nothing when the realtime client or its channel list does not exist.
        if (client != null && client.channels != null) {
            client.channels.get(channelName).unsubscribe();
        }
    }

    private LoyaltyPointsTransaction points(String field) {
        JSONObject value = attributes.optJSONObject(field);
        return value != null ? GsonProvider.get().fromJson(value.toString(), LoyaltyPointsTransaction.class) : null;
    }

    /** {id, type, attributes:{...}} as one object: id plus the attributes. */
    private static JSONObject flatten(JSONObject resource) {
        // The attributes are copied through their text form, so putting "id" does not change the
        // response object; an "id" inside attributes is overwritten by the resource id, and a
        // missing id becomes "". Any JSONException yields an empty object.
        JSONObject attributes = resource.optJSONObject("attributes");
        JSONObject flat;
        try {
            flat = attributes != null ? new JSONObject(attributes.toString()) : new JSONObject();
            flat.put("id", resource.optString("id", ""));
        } catch (JSONException e) {
            flat = new JSONObject();
        }
        return flat;
    }

    private static boolean isCancelled(JSONObject attributes) {
        // The state is matched ignoring case, so "Cancelled" and "CANCELLED" both count.
        return attributes != null && "cancelled".equalsIgnoreCase(attributes.optString("state", ""));
    }

    private static String statusText(OrderStatus status, JSONObject attributes) {
        // A cancelled state overrides whatever the status description says.
        if (isCancelled(attributes)) {
            return AppCache.getInstance().translateWithFallback("cancelled", "Cancelled");
        }
        return status != null ? status.getDescription() : "";
    }

    /** Server times carry no zone and are read as UTC. */
    private static Date parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and ignores trailing text, so a value with
            // fractional seconds or a zone suffix still parses to its whole seconds; text that
            // does not match returns null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(time);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** The error's detail text ({"error":{"detail"}}), else a general message. */
    static String errorText(Object error) {
        // Only a JSONObject error with a non-empty error.detail yields server text; error strings
        // and Throwables get the translated general message.
        if (error instanceof JSONObject) {
            JSONObject detail = ((JSONObject) error).optJSONObject("error");
            if (detail != null && !detail.optString("detail").isEmpty()) {
                return detail.optString("detail");
            }
        }
        return AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred");
    }
}
