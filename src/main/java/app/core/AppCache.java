/*
 * Keeps session and order state in the private SharedPreferences file "Cache", one key per value;
 * objects are stored as Gson JSON and parsed back through the TypeToken classes of this package,
 * so object getters return a newly parsed object that has to go back through its setter for
 * changes to be saved. The cart is held under "CartMenuItems": addToCart asks findMatchingCartItem
 * for an equal line, which merges quantities in its copy, and then saves the list. clearCart
 * resets the cart, order, delivery, coupon and campaign keys together. getInstance only returns
 * the static field, so that field must be assigned before the static helpers run.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.country.SupportedCountry;
import com.ixravel.country.SupportedCountryResponse;
import com.ixravel.popup.Popup;
import com.ixravel.promotions.data.CampaignToAdd;
import com.ixravel.promotions.data.CouponToAdd;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import json.GsonProvider;
import config.AppConfig;
import analytics.AnalyticsManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCache {

    /**
     * Backing store that every accessor below reads and writes; the constructor opens it under the
     * name "Cache" in private mode.
     */
    public SharedPreferences prefs;

    /** The same preferences as prefs. */
    public SharedPreferences preferences;

    /** The same preferences as prefs. */
    public SharedPreferences sharedPreferences;

    /**
     * Returned unchanged by getInstance. The constructor does not set it, so the code that creates
     * the cache must assign it before getOrderStoreId or getCartItemCount are used.
     */
    public static AppCache instance;

    /**
     * Any Context gives the same store, since getSharedPreferences returns one shared object per
     * file name within the app process.
     */
    public AppCache(Context context) {

        prefs = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        preferences = prefs;
        sharedPreferences = prefs;
    }

    /**
     * Creates nothing; it returns whatever instance holds, which is null until some caller assigns
     * the field.
     */
    public synchronized static AppCache getInstance() {

        return instance;
    }

    public static String getOrderStoreId() {

        // Null when no store is saved. A saved store is read and parsed twice through getInstance,
        // once for the test and once for the id.
        String storeId = null;
        if (getInstance().getOrderStore() != null) {
            storeId = getInstance().getOrderStore().getId();
        }

        return storeId;
    }

    public static List<SupportedCountry> loadSupportedCountries(Context context) {

        // Dots become underscores, so "com.example.foodapp" turns into the asset name
        // "com_example_foodapp.json".
        String filename = "com.example.foodapp".replace(".", "_") + ".json";

        JSONObject response = GsonProvider.readJsonAsset(context, filename);
        // When the package-named asset yields null, the generic SupportedCountry.json is tried
        // next; if both yield null the method returns an empty list.
        if (response == null) {
            response = GsonProvider.readJsonAsset(context, "SupportedCountry.json");
        }

        if (response != null) {
            SupportedCountryResponse supportedCountryResponse = null;
            try {
                // Parsing goes through a new plain Gson rather than the shared GsonProvider
                // instance.
                supportedCountryResponse = new Gson().fromJson(response.toString(), SupportedCountryResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return supportedCountryResponse.data;
        }

        // Collections.emptyList is immutable, so callers cannot add to this result.
        return Collections.emptyList();
    }

    public long getCachedTime(String provider) {

        // The key is the provider name with dots replaced plus a suffix, so "a.b" reads
        // "a_b_cached_time". The result is 0 when nothing is stored.
        return prefs.getLong(provider.replace(".","_") + "_cached_time", 0);
    }

    public void setMenuCachedTime(long cachedTimeInMillis) {

        // Written under "MenuCached". apply updates the in-memory value at once and writes to disk
        // in the background.
        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        preferencesEditor.putLong("MenuCached", cachedTimeInMillis);
        preferencesEditor.apply();
    }

    public String getMenuId() {

        // Empty string rather than null when no menu id has been stored.
        return prefs.getString("MenuId", "");
    }

    public void setMenuId(String menuId) {

        // Passing null removes the key, after which getMenuId returns the empty string.
        prefs.edit().putString("MenuId", menuId).apply();
    }

    public void setMenuCdnLastModified(String lastModified) {

        // Kept as the raw header text given, with no parsing.
        prefs.edit().putString("MenuCdnLastModified", lastModified).apply();
    }

    // MENU CATEGORIES

    public HashMap<String, Pair<MenuCategory, Set<String>>> getMenuCategories() {

        HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories;

        // A missing key and a parse failure both fall through to a new empty map.
        String menuCategoriesStr = prefs.getString("MenuCategories", null);
        if (menuCategoriesStr != null) {
            try {
                // The token keeps the generic key, Pair and Set types, which a plain Class
                // argument could not carry.
                menuCategories = GsonProvider.getGson().fromJson(menuCategoriesStr, new MenuCategoriesType().getType());
                return menuCategories;
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return new HashMap<>();
    }

    public void setMenuCategories(HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories) {

        // Writes with a new plain Gson while the getter reads with GsonProvider's instance, so the
        // two must agree on the JSON shape. Any exception is printed and the previous value stays
        // stored.
        try {
            Gson gson = new Gson();
            String menuCategoriesStr = gson.toJson(menuCategories);

            SharedPreferences.Editor preferencesEditor;
            preferencesEditor = prefs.edit();
            preferencesEditor.putString("MenuCategories", menuCategoriesStr);
            preferencesEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getOrderLatitude() {

        // Empty string when unset. clearCart passes null to the setter, and putString with null
        // removes the key, so this default comes back.
        return prefs.getString("OrderLatitude", "");
    }

    public void setOrderLatitude(String latitude) {

        // Null removes the key, which is how clearCart resets it.
        prefs.edit().putString("OrderLatitude", latitude).apply();
    }

    public String getOrderLongitude() {

        // Same rule as the latitude: empty string when unset or cleared.
        return prefs.getString("OrderLongitude", "");
    }

    public void setOrderLongitude(String longitude) {

        prefs.edit().putString("OrderLongitude", longitude).apply();
    }

    public Store getOrderStore() {

        // clearCart stores the text "null" through setOrderStore(null), and Gson parses that back
        // to null, so a cleared store reads as none.
        String orderStoreStr = prefs.getString("OrderStore", null);
        if (orderStoreStr != null) {
            return GsonProvider.getGson().fromJson(orderStoreStr, new StoreType().getType());
        }

        return null;
    }

    public void setOrderStore(Store store) {

        Campaign com = getCampaignPromo();

        if (com != null && store != null) {

            String dataJsonString = new Gson().toJson(getCampaignPromo());
            JsonObject dataRootJO = new JsonParser().parse(dataJsonString).getAsJsonObject();
            dataRootJO.addProperty("location", store.getId());
        }

        // Serialising null gives the text "null", so the key stays present but reads back as no
        // store.
        SharedPreferences.Editor preferencesEditor;

        String orderStoreStr = new Gson().toJson(store);

        preferencesEditor = prefs.edit();
        preferencesEditor.putString("OrderStore", orderStoreStr);
        // commit writes synchronously, so the store is on disk when this returns, unlike the apply
        // used by most setters here.
        preferencesEditor.commit();
    }

    public String getOrderDeliveryAddress() {

        // Unlike the order coordinates, the delivery text defaults to null, so unset and empty can
        // be told apart.
        return prefs.getString("OrderDeliveryAddress", null);
    }

    public void setOrderDeliveryAddress(String orderDeliveryAddress) {

        // Plain text, separate from the Address object kept under "OrderAddress".
        prefs.edit().putString("OrderDeliveryAddress", orderDeliveryAddress).apply();
    }

    public Address getOrderAddress() {

        // As with the order store, a saved "null" text parses to null.
        String orderAddressStr = prefs.getString("OrderAddress", null);
        if (orderAddressStr != null) {
            return GsonProvider.getGson().fromJson(orderAddressStr, new AddressType().getType());
        }

        return null;
    }

    public void setOrderAddress(Address address) {

        // Null serialises to the text "null", which getOrderAddress reads as no address.
        String orderAddressStr = new Gson().toJson(address);
        prefs.edit().putString("OrderAddress", orderAddressStr).apply();
    }

    public String getOrderDeliveryLatitude() {

        // Each delivery field from here to the instructions defaults to null; clearCart passes
        // null to each setter, which removes the key.
        return prefs.getString("OrderDeliveryLatitude", null);
    }

    public void setOrderDeliveryLatitude(String orderDeliveryLatitude) {

        prefs.edit().putString("OrderDeliveryLatitude", orderDeliveryLatitude).apply();
    }

    public String getOrderDeliveryLongitude() {

        return prefs.getString("OrderDeliveryLongitude", null);
    }

    public void setOrderDeliveryLongitude(String orderDeliveryLongitude) {

        prefs.edit().putString("OrderDeliveryLongitude", orderDeliveryLongitude).apply();
    }

    public String getOrderDeliveryTelephone() {

        return prefs.getString("OrderDeliveryTelephone", null);
    }

    public void setOrderDeliveryTelephone(String orderDeliveryTelephone) {

        prefs.edit().putString("OrderDeliveryTelephone", orderDeliveryTelephone).apply();
    }

    public String getOrderDeliveryLabel() {

        return prefs.getString("OrderDeliveryLabel", null);
    }

    public void setOrderDeliveryLabel(String orderDeliveryLabel) {

        prefs.edit().putString("OrderDeliveryLabel", orderDeliveryLabel).apply();
    }

    public String getOrderDeliveryInstructions() {

        return prefs.getString("OrderDeliveryInstructions", null);
    }

    public void setOrderDeliveryInstructions(String orderDeliveryInstructions) {

        prefs.edit().putString("OrderDeliveryInstructions", orderDeliveryInstructions).apply();
    }

    public boolean isOnboarded() {

        // False until true is written under "Onboarding".
        return prefs.getBoolean("Onboarding", false);
    }

    public void setSigninUsername(String username) {

        // Null removes the stored username.
        prefs.edit().putString("SigninUsername", username).apply();
    }

    public int getLoyaltyPointsEarnable(String phone) {

        // One value per phone, so phone "555" reads "LoyaltyPointsEarnable_555". A null phone
        // yields a key ending in "null", and an unset key gives 0.
        return prefs.getInt("LoyaltyPointsEarnable_" + phone, 0);
    }

    public int getNotificationId() {

        // 0 when no id has been stored.
        return prefs.getInt("NotificationId", 0);
    }

    public void setNotificationId(int id) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // Stored as given, with no increment or range check.
        preferencesEditor.putInt("NotificationId", id);
        preferencesEditor.apply();
    }

    public OrderType getOrderType() {

        // The switch maps the literals 1 to 4 to PICKUP, DINE_IN, DELIVERY and CURBSIDE, so a
        // value written by setOrderType round-trips only if those enums return those numbers. Any
        // other value, including an unset key, gives NONE.
        int orderType = prefs.getInt("OrderType", OrderType.NONE.getValue());

        switch (orderType) {
            case 1:
                return OrderType.PICKUP;
            case 2:
                return OrderType.DINE_IN;
            case 3:
                return OrderType.DELIVERY;
            case 4:
                return OrderType.CURBSIDE;
            default:
                return OrderType.NONE;
        }
    }

    public void setOrderType(OrderType orderType) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // orderType must not be null, because getValue is called on it.
        preferencesEditor.putInt("OrderType", orderType.getValue());
        preferencesEditor.apply();
    }

    /** True while no order type has been chosen yet, so the order type screen opens as the first step. */
    public boolean isInitialOrderTypeFlow() {
        // Any stored value outside 1 to 4 also counts as NONE here.
        return getOrderType() == OrderType.NONE;
    }

    public PaymentType getOrderPayment() {

        // The stored text is compared with each type's value ignoring case, in the order CASH,
        // CARD, CARD_ON_DELIVERY, CARD_ON_PICKUP. The first match wins and anything else,
        // including an unset key, gives NONE.
        String payment = prefs.getString("OrderPayment", PaymentType.NONE.getValue());

        if (payment.equalsIgnoreCase(PaymentType.CASH.getValue())) {
            return PaymentType.CASH;
        }

        if (payment.equalsIgnoreCase(PaymentType.CARD.getValue())) {
            return PaymentType.CARD;
        }

        if (payment.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            return PaymentType.CARD_ON_DELIVERY;
        }

        if (payment.equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) {
            return PaymentType.CARD_ON_PICKUP;
        }

        return PaymentType.NONE;
    }

    public void setOrderPayment(PaymentType paymentType) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // paymentType must not be null; its value text is what getOrderPayment compares against.
        preferencesEditor.putString("OrderPayment", paymentType.getValue());
        preferencesEditor.apply();
    }

    public void setOrderRatings(boolean enabled) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // There is no getter for this key in this class; the flag is stored with apply.
        preferencesEditor.putBoolean("OrderRatings", enabled);
        preferencesEditor.apply();
    }

    public MenuItem getFavoriteMenuItem() {

        // The key holds one item, not a list; null when unset, or when the text "null" is stored.
        String favoriteStr = prefs.getString("FavoriteMenuItem", null);
        if (favoriteStr != null) {
            return GsonProvider.getGson().fromJson(favoriteStr, new FavoriteMenuItemType().getType());
        }
        return null;
    }

    public void setFavoriteMenuItem(MenuItem menuItem) {

        // Shares the "FavoriteMenuItem" key with setPendingMenuItem, so either call replaces the
        // other's item.
        String menuItemStr = new Gson().toJson(menuItem);
        prefs.edit().putString("FavoriteMenuItem", menuItemStr).apply();
    }

    public MenuCategory getFavoriteMenuCategory() {

        String favoriteStr = prefs.getString("FavoriteMenuCategory", null);
        if (favoriteStr != null) {
            return GsonProvider.getGson().fromJson(favoriteStr, new FavoriteMenuCategoryType().getType());
        }
        return null;
    }

    public void setFavoriteMenuCategory(MenuCategory menuCategory) {

        // Shares the "FavoriteMenuCategory" key with setPendingMenuCategory.
        String menuCategoryStr = new Gson().toJson(menuCategory);
        prefs.edit().putString("FavoriteMenuCategory", menuCategoryStr).apply();
    }

    public void setLastOrderId(String orderId) {

        // Read back by getDefaultOrderId. clearCart passes null, which removes the key.
        prefs.edit().putString("lastOrderId", orderId).apply();
    }

    public boolean isPreselectedBranch() {

        // Also returned by isStoreSelected; false when unset.
        return prefs.getBoolean("PreselectedBranch", false);
    }

    public void setPreselectedBranch(boolean value) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("PreselectedBranch", value);
        preferencesEditor.apply();
    }

    public void setDineInTableNumber(String tableNumber) {

        // commit rather than apply, so the table number is on disk before this returns.
        prefs.edit().putString("dineInTableNumber", tableNumber).commit();
    }

    public String getDineInTableNumber() {

        // Empty string when no table number is stored.
        return prefs.getString("dineInTableNumber", "");
    }

    public String getDifferentMenuId() {

        // Empty string when unset.
        return prefs.getString("different_menu_id","");
    }

    public void setSliderId(String sliderId) {

        // The slider ids are stored as raw strings and null removes the key.
        prefs.edit().putString("SliderId", sliderId).apply();
    }

    public void setMidSliderId(String midSliderId) {

        prefs.edit().putString("MidSliderId", midSliderId).apply();
    }

    public String getSliderMenuCategory() {

        // Empty string when unset.
        return prefs.getString("SliderMenuCategory", "");
    }

    public boolean isLanguageSet() {

        // Shares the "Language" key with markLanguageSet; the shown methods only ever write true
        // to it.
        return prefs.getBoolean("Language", false);
    }

    public void markLanguageSet() {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("Language", true);
        preferencesEditor.apply();
    }

    public void setDigitalCoupons(String digitalCoupons) {

        // Stored raw. clearCart writes "" here rather than null, so this key stays present but
        // empty.
        prefs.edit().putString("DigitalCoupons", digitalCoupons).apply();
    }

    public void setCustomerCards(String customerCards) {

        // Raw JSON text that getCustomerCardList later parses as a card list. clearCart passes
        // null, which removes the key.
        prefs.edit().putString("CustomerCards", customerCards).apply();
    }

    public List<CustomerCard> getCustomerCardList() {

        // An absent key gives a new empty list. Text that is not a card list makes Gson throw to
        // the caller, since there is no catch here.
        String customerCardList = prefs.getString("CustomerCards", null);
        if (customerCardList != null) {
            return GsonProvider.getGson().fromJson(customerCardList, new CustomerCardListType().getType());
        }

        return new ArrayList<>();
    }

    public String getCartNotes() {

        // Empty when unset. setOrderNotes writes this same key and clearCart resets it to "".
        return prefs.getString("CartNotes", "");
    }

    public void setUpsell2(boolean value) {

        // Writes the "Upsell" key that isUpsellEnabled reads; clearCart sets it back to true.
        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("Upsell", value);
        preferencesEditor.apply();
    }

    public boolean isUpsellEnabled() {

        // Defaults to true, so upsell counts as enabled until false is stored.
        return prefs.getBoolean("Upsell", true);
    }
    public void setCartExpired(boolean expired) {

        // Stored with apply; there is no reader for this key in this class.
        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        preferencesEditor.putBoolean("CartExpired", expired);
        preferencesEditor.apply();
    }

    public void setLatestDriverNumber(String number) {

        // Null removes the stored number.
        prefs.edit().putString("LatestDriverNumber", number).apply();
    }

    public void setMode(int mode) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // Stored under "MODE_KEY" exactly as given.
        preferencesEditor.putInt("MODE_KEY", mode);
        preferencesEditor.apply();
    }

    public ArrayList<MenuItem> getCartMenuItems() {

        // Each call parses the whole stored list, so edits to the returned list take effect only
        // through setCartMenuItems.
        String cartMenuItems = prefs.getString("CartMenuItems", null);
        if (cartMenuItems != null) {
            return GsonProvider.getGson().fromJson(cartMenuItems, new CartMenuItemsType().getType());
        }

        return new ArrayList<>();
    }

    public void setCartMenuItems(ArrayList<MenuItem> cartItems) {

        // Replaces the entire stored cart. A null list is written as the text "null", which
        // getCartMenuItems then parses to null instead of an empty list.
        String cartItemsStr = new Gson().toJson(cartItems);
        prefs.edit().putString("CartMenuItems", cartItemsStr).apply();
    }

    public void addToCart(MenuItem menuItem) {

        // -1 excludes no position, so every cart line is compared with the new item.
        Pair<Boolean, ArrayList<MenuItem>> result = findMatchingCartItem(-1, menuItem);
        if (!result.first) {
            // The event is sent only when a new line is appended, and only if analytics is enabled
            // in AppConfig, the tracker exists and the user has not opted out.
            if (AppConfig.isAnalyticsEnabled()) {
                MixpanelAPI tracker = AnalyticsManager.tracker;
                if (tracker != null && !tracker.hasOptedOutTracking()) {
                    tracker.track("add_to_cart", null);
                }
            }
            result.second.add(menuItem);
        }

        if (!menuItem.getAttributes().getNotes().isEmpty() && result.second.size() == 1) {
            result.second.get(0).getAttributes().setNotes(menuItem.getAttributes().getNotes());
        }

        // Saves the list returned by findMatchingCartItem, which already holds any merged
        // quantity.
        String cartItemsStr = new Gson().toJson(result.second);
        prefs.edit().putString("CartMenuItems", cartItemsStr).apply();
    }

    /**
     * Looks for a cart entry (other than the one at menuItemIdx) that matches menuItem.
     * On a match the quantity of menuItem is added to that entry.
     */
    public Pair<Boolean, ArrayList<MenuItem>> findMatchingCartItem(int menuItemIdx, MenuItem menuItem) {

        // Works on a freshly parsed copy of the cart. Matching and quantity merging change only
        // this copy and nothing here saves it, so the caller must write it back, as addToCart
        // does.
        ArrayList<MenuItem> cartItems = new ArrayList<>();
        String cartMenuItems = prefs.getString("CartMenuItems", null);
        if (cartMenuItems != null) {
            cartItems = GsonProvider.getGson().fromJson(cartMenuItems, new CartItemsType().getType());
        }

        // A match always ends the loop, so on each later candidate this starts as false.
        boolean itemExists = false;

        for (MenuItem _menuItem : cartItems) {

            // Skips the line at menuItemIdx so an item being edited in place is not matched with
            // itself. indexOf returns the first element that is equal, so the test depends on how
            // MenuItem defines equals.
            if (menuItemIdx != cartItems.indexOf(_menuItem)) {

                // Only lines with the same item id are compared further; the others leave
                // itemExists false.
                if (menuItem.getId().equals(_menuItem.getId())) {

                    // mi is the combo entry the combo check below compares. It stays 0 unless a
                    // size pair matches.
                    int mi = 0;

                    // When MenuItemSizeCounter.sizeCount gives 0 for both items, this check passes without comparing
                    // selections.
                    if (menuItem.getSizes().getModifierItems().size() == 0 && _menuItem.getSizes().getModifierItems().size() == 0) {
                        itemExists = true;
                    } else {
                        // modifierIndex keeps counting across the outer loop and is copied into mi
                        // on a match. For example, a first selected size tried against 3 cart
                        // sizes, followed by a second whose match is the first cart size, gives mi
                        // = 3.
                        int modifierIndex = 0;
                        ModifierItem selectedModifierItem = null;
                        // One selected entry from menuItem.getSizes().getModifierItems().iterator() with a selected same-id
                        // counterpart in _menuItem.getSizes().getModifierItems().iterator() is enough to pass.
                        Iterator iterator = menuItem.getSizes().getModifierItems().iterator();
                        // The outer loop does not stop on a match, so a later selected size that
                        // matches sets itemExists again and overwrites mi; mi comes from the last
                        // match.
                        while (iterator.hasNext()) {
                            ModifierItem modifierItem = (ModifierItem) iterator.next();
                            if (modifierItem.getAttributes().isSelected()) {
                                selectedModifierItem = modifierItem;

                                Iterator iterator2 = _menuItem.getSizes().getModifierItems().iterator();
                                while (iterator2.hasNext()) {
                                    ModifierItem _modifierItem = (ModifierItem) iterator2.next();
                                    if (_modifierItem.getAttributes().isSelected() && _modifierItem.getId().equals(selectedModifierItem.getId())) {
                                        itemExists = true;
                                        mi = modifierIndex;
                                        break;
                                    }
                                    modifierIndex++;
                                }
                            }
                        }
                    }

                    // If either item has drink options, at least one selected drink from d_2.drinksIterator
                    // must be selected with the same id on both. With no drinks on either item,
                    // the check passes.
                    if (itemExists) {
                        int drinksSM = menuItem.getDrinks().getModifierItems().size();
                        if (drinksSM != 0 || _menuItem.getDrinks().getModifierItems().size() != 0) {
                            ModifierItem selectedModifierItem = null;
                            Iterator iterator = menuItem.getDrinks().getModifierItems().iterator();
                            // Reset to false so the drink check has to prove a pair. If either
                            // side has drink options but nothing selected, the check fails.
                            itemExists = false;
                            while (iterator.hasNext()) {
                                ModifierItem modifierItem = (ModifierItem) iterator.next();
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedModifierItem = modifierItem;

                                    Iterator iterator2 = _menuItem.getDrinks().getModifierItems().iterator();
                                    while (iterator2.hasNext()) {
                                        ModifierItem _modifierItem = (ModifierItem) iterator2.next();
                                        if (_modifierItem.getAttributes().isSelected() && _modifierItem.getId().equals(selectedModifierItem.getId())) {
                                            itemExists = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            itemExists = true;
                        }
                    }

                    // This is the same rule as for drinks, applied to fries through a_2.friesIterator.
                    if (itemExists) {
                        int friessm = menuItem.getFries().getModifierItems().size();
                        if (friessm != 0 || _menuItem.getFries().getModifierItems().size() != 0) {
                            ModifierItem selectedModifierItem = null;
                            Iterator iterator = menuItem.getFries().getModifierItems().iterator();
                            // As with drinks, a side with fries options but nothing selected fails
                            // the check.
                            itemExists = false;
                            while (iterator.hasNext()) {
                                ModifierItem modifierItem = (ModifierItem) iterator.next();
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedModifierItem = modifierItem;

                                    Iterator iterator2 = _menuItem.getFries().getModifierItems().iterator();
                                    while (iterator2.hasNext()) {
                                        ModifierItem _modifierItem = (ModifierItem) iterator2.next();
                                        if (_modifierItem.getAttributes().isSelected() && _modifierItem.getId().equals(selectedModifierItem.getId())) {
                                            itemExists = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            itemExists = true;
                        }
                    }

                    if (itemExists) {
                        // Compares the selected items of visible groups, first as id sets and then
                        // by quantity per id. A group whose visibility config has initial value
                        // "hidden", in any case, is left out on both sides.
                        int msm = menuItem.getModifierGroups().size();
                        if (msm != 0 || _menuItem.getModifierGroups().size() != 0) {

                            // Keyed by modifier id, so if the same id is selected in two groups
                            // only the last item seen is kept.
                            HashMap<String, ModifierItem> m1 = new HashMap<>();
                            HashMap<String, ModifierItem> m2 = new HashMap<>();

                            for (ModifierGroup mg : menuItem.getModifierGroups()) {
                                VisibilityConfig visibilityConfig = mg.getAttributes().getVisibilityConfig();
                                if (visibilityConfig != null) {
                                    if (visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                        continue;
                                    }
                                }
                                for (ModifierItem modItem : mg.getModifierItems()) {
                                    if (modItem.getAttributes().isSelected()) {
                                        m1.put(modItem.getId(), modItem);
                                    }
                                }
                            }

                            for (ModifierGroup mg : _menuItem.getModifierGroups()) {
                                VisibilityConfig visibilityConfig = mg.getAttributes().getVisibilityConfig();
                                if (visibilityConfig != null) {
                                    if (visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                        continue;
                                    }
                                }
                                for (ModifierItem modItem : mg.getModifierItems()) {
                                    if (modItem.getAttributes().isSelected()) {
                                        m2.put(modItem.getId(), modItem);
                                    }
                                }
                            }

                            // The selected id sets must be equal. For example, {A, B} against {A}
                            // fails on size, and {A} against {B} fails on containment.
                            if (m1.size() != m2.size() || !m1.keySet().containsAll(m2.keySet()) || !m2.keySet().containsAll(m1.keySet())) {
                                itemExists = false;
                            }

                            if (itemExists) {
                                for (String m1Id : m1.keySet()) {
                                    // Key sets are equal at this point, so m2.get always finds the
                                    // id. For example, {A×1, B×2} against {A×1, B×3} fails at B.
                                    if (m1.get(m1Id).getAttributes().getQuantity() == m2.get(m1Id).getAttributes().getQuantity()) {
                                        itemExists = true;
                                    } else {
                                        itemExists = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no modifier groups on either side, the check passes.
                            itemExists = true;
                        }
                    }

                    if (itemExists) {
                        // Ingredients are compared by the ids of those left unselected. Lines
                        // match when the same set is unselected: both leaving "x" unselected
                        // match, but one of them leaving nothing unselected does not.
                        if (menuItem.getIngredients().size() != 0 || _menuItem.getIngredients().size() != 0) {
                            HashSet<String> m1 = new HashSet<>();
                            HashSet<String> m2 = new HashSet<>();

                            for (Ingredient ing : menuItem.getIngredients()) {
                                if (!ing.getAttributes().isSelected()) {
                                    m1.add(ing.getId());
                                }
                            }

                            for (Ingredient ing : _menuItem.getIngredients()) {
                                if (!ing.getAttributes().isSelected()) {
                                    m2.add(ing.getId());
                                }
                            }

                            if (m1.size() == m2.size() && m1.containsAll(m2) && m2.containsAll(m1)) {
                                itemExists = true;
                            } else {
                                itemExists = false;
                            }
                        } else {
                            itemExists = true;
                        }
                    }

                    // The combo walk runs only when both items are combos. Any exception is
                    // logged and counts as no match.
                    try {
                        if (menuItem.isCombo && _menuItem.isCombo && itemExists) {
                            // The combo lists must have the same length, and only entry mi of each
                            // is compared.
                            if (menuItem.combo.size() == _menuItem.combo.size()) {
                                // When entry mi has no components on either side, nothing more is
                                // compared and the earlier result stands.
                                if (!menuItem.combo.get(mi).components.isEmpty() && !_menuItem.combo.get(mi).components.isEmpty()) {
                                    if (menuItem.combo.get(mi).components.size() == _menuItem.combo.get(mi).components.size()) { // check if every component in menuitem selected items exists in cartmenuitem selected items
                                        // becomes true after the first failed modifier group comparison; later groups are not compared
                                        boolean firstCheck = false;
                                        // Components are paired by position, not by id.
                                        for (int compIndex = 0; compIndex < menuItem.combo.get(mi).components.size(); compIndex++) {
                                            // If either component has no items, both must have
                                            // none; an empty list against a non-empty one fails.
                                            if (menuItem.combo.get(mi).components.get(compIndex).items.isEmpty() || _menuItem.combo.get(mi).components.get(compIndex).items.isEmpty()) {
                                                if (_menuItem.combo.get(mi).components.get(compIndex).items.size() != menuItem.combo.get(mi).components.get(compIndex).items.size()) {
                                                    itemExists = false;
                                                    break;
                                                }
                                            } else {
                                                // With items on both sides, the counts must match,
                                                // and items are then paired by position.
                                                if (menuItem.combo.get(mi).components.get(compIndex).items.size() != _menuItem.combo.get(mi).components.get(compIndex).items.size()) {
                                                    itemExists = false;
                                                    break;
                                                } else {
                                                    for (int itemIndex = 0; itemIndex < menuItem.combo.get(mi).components.get(compIndex).items.size(); itemIndex++) {
                                                        // Only positions selected on both sides are compared
                                                        // in depth. A position selected on one side only
                                                        // fails through the else-if below, and one
                                                        // unselected on both is skipped.
                                                        if (menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).selected && _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).selected) {
                                                            // Item ids are compared ignoring case.
                                                            if (menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).id.equalsIgnoreCase(_menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).id)) {
                                                                // As with components, an empty modifier-group list
                                                                // on one side must also be empty on the other.
                                                                if (menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.isEmpty() || _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.isEmpty()) {
                                                                    if (_menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.size() != menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.size()) {
                                                                        itemExists = false;
                                                                        break;
                                                                    }
                                                                } else {
                                                                    if (menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.size() != _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.size()) {
                                                                        itemExists = false;
                                                                        break;
                                                                    } else {
                                                                        // Groups are paired by position. For each pair, the
                                                                        // selected items with non-zero quantity form an id
                                                                        // set, plus a list kept for the quantity check.
                                                                        for (int comboModGroupIndex = 0; comboModGroupIndex < menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.size(); comboModGroupIndex++) {

                                                                            HashSet<String> selectedModifierItems1 = new HashSet<>();
                                                                            HashSet<String> selectedModifierItems2 = new HashSet<>();
                                                                            ArrayList<ModifierItem> selectedModifierItemsQTY1 = new ArrayList<>();
                                                                            ArrayList<ModifierItem> selectedModifierItemsQTY2 = new ArrayList<>();

                                                                            // The bound comes from the cart line's group. If the
                                                                            // new item's group has fewer entries, get throws and
                                                                            // the catch below treats the lines as distinct.
                                                                            for (int modifierItemIndex = 0; modifierItemIndex < _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.get(comboModGroupIndex).getModifierItems().size(); modifierItemIndex++) {

                                                                                ModifierItem modItem_1 = menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.get(comboModGroupIndex).getModifierItems().get(modifierItemIndex);
                                                                                ModifierItem modItem_2 = _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).modifierGroups.get(comboModGroupIndex).getModifierItems().get(modifierItemIndex);

                                                                                // A selected item with quantity 0 is ignored, so it
                                                                                // cannot make two lines differ.
                                                                                if (modItem_1.getAttributes().isSelected() && modItem_1.getAttributes().getQuantity() != 0) {
                                                                                    selectedModifierItems1.add(modItem_1.getId());
                                                                                    selectedModifierItemsQTY1.add(modItem_1);
                                                                                }

                                                                                if (modItem_2.getAttributes().isSelected() && modItem_2.getAttributes().getQuantity() != 0) {
                                                                                    selectedModifierItems2.add(modItem_2.getId());
                                                                                    selectedModifierItemsQTY2.add(modItem_2);
                                                                                }

                                                                            }

                                                                            if (!firstCheck) {
                                                                                // Both are sets, so equal size plus containment in
                                                                                // one direction is enough for equality.
                                                                                if (selectedModifierItems1.size() == selectedModifierItems2.size() && selectedModifierItems1.containsAll(selectedModifierItems2)) {

                                                                                    boolean qtyEQ = true;
                                                                                    // Each quantity is compared with the quantity of the
                                                                                    // same id on the other side. For example, {A×1, B×2}
                                                                                    // against {A×1, B×2} passes, but {A×1} against {A×2}
                                                                                    // does not.
                                                                                    for (int j = 0; j < selectedModifierItemsQTY1.size(); j++) {
                                                                                        for (int k = 0; k < selectedModifierItemsQTY2.size(); k++) {
                                                                                            boolean qtyValid = !selectedModifierItemsQTY1.get(j).getId().equals(selectedModifierItemsQTY2.get(k).getId()) || selectedModifierItemsQTY1.get(j).getAttributes().getQuantity() == selectedModifierItemsQTY2.get(k).getAttributes().getQuantity();
                                                                                            if (!qtyValid) {
                                                                                                qtyEQ = false;
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                        if (!qtyEQ) {
                                                                                            break;
                                                                                        }
                                                                                    }

                                                                                    itemExists = qtyEQ;

                                                                                } else {
                                                                                    itemExists = false;
                                                                                }
                                                                                if (!itemExists) {
                                                                                    firstCheck = true;
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // Both positions are selected but with different
                                                                // ids, so the lines are distinct.
                                                                itemExists = false;
                                                                break;
                                                            }
                                                        } else if (menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).selected || _menuItem.combo.get(mi).components.get(compIndex).items.get(itemIndex).selected) {
                                                            itemExists = false;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Unequal component counts make the lines distinct.
                                        itemExists = false;
                                    }
                                }
                            } else {
                                // Combo lists of different length make the lines distinct.
                                itemExists = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemExists = false;
                    }
                }

                if (itemExists) {
                    // On a match the added quantity is summed into the cart line of the copy; for
                    // example, 2 in the cart plus 1 added gives 3.
                    int existingQuantity = _menuItem.getAttributes().getQuantity();
                    int newQuantity = menuItem.getAttributes().getQuantity() + existingQuantity;

                    cartItems.get(cartItems.indexOf(_menuItem)).getAttributes().setQuantity(newQuantity);

                    // The upsell quantity counts only upsell additions. A first upsell add sets it
                    // to the added quantity and later ones add to it, so an existing 1 plus 2
                    // gives 3. The line is then flagged as upsell.
                    if (menuItem.getAttributes().isUpsell()) {
                        if (!_menuItem.getAttributes().isUpsell()) {
                            _menuItem.getAttributes().setUpsellQuantity(menuItem.getAttributes().getQuantity());
                        } else {
                            int existingUpsellQuantity = _menuItem.getAttributes().getUpsellQuantity();
                            int newUpsellQuantity = menuItem.getAttributes().getQuantity() + existingUpsellQuantity;
                            _menuItem.getAttributes().setUpsellQuantity(newUpsellQuantity);
                        }
                        _menuItem.getAttributes().setUpsell(true);
                    }

                    // Stops at the first matching line, so at most one line is merged.
                    break;
                }
            }
        }

        // first tells whether a line was merged; second is the cart copy, including any merged
        // quantity.
        return new Pair<>(itemExists, cartItems);
    }

    public void clearCart() {

        // Keys it does not touch, such as Favorites, Country, Concept, Translations and
        // NotificationId, keep their values.
        SharedPreferences.Editor preferencesEditor;

        // The empty list is stored as "[]", so the cart key stays present and parses to an empty
        // list.
        setCartMenuItems(new ArrayList<>());

        preferencesEditor = prefs.edit();
        // Written directly as "" rather than through a setter; getCartNotes then returns the empty
        // string.
        preferencesEditor.putString("CartNotes", "");
        preferencesEditor.apply();

        setUpsell2(true);
        // Order type goes back to NONE, so isInitialOrderTypeFlow becomes true again.
        setOrderType(OrderType.NONE);

        // Null removes each string key, so the getters fall back to their defaults.
        setOrderLatitude(null);
        setOrderLongitude(null);
        // Object setters serialise null to the text "null", which their getters parse back to
        // null. setOrderStore and the campaign setters below commit synchronously, so this call
        // blocks on those writes.
        setOrderStore(null);
        setOrderAddress(null);
        setCurbsideCar(null);

        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryTelephone(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryInstructions(null);

        setCouponCode(null);
        setCouponName(null);
        setCouponMenuItem(null);
        setCouponToAdd(null);
        setCampaignPromo(null);
        // Digital coupons get "" instead of null, so this key stays present but empty.
        setDigitalCoupons("");
        setCampaignPromotion(null);
        setCampaignPromotionMenuItem(null);
        setCampaignToAddItem(null);
        setCustomerCards(null);
        setConsumerData(null);
        setLastOrderId(null);
    }

    public int getCartItemCount() {

        // Sums the quantities of the cart lines, then adds the coupon item when a coupon code and
        // item are both stored, and the campaign item when campaign, promotion and item are all
        // stored. For example, lines of 2 and 1 plus a coupon item of 1 give 4.
        String cartMenuItems = prefs.getString("CartMenuItems", null);
        if (cartMenuItems != null) {
            try {
                List<MenuItem> cartItems = GsonProvider.getGson().fromJson(cartMenuItems, new CartItemsListType().getType());
                int count = 0;
                for (MenuItem mi : cartItems) {
                    count += mi.getAttributes().getQuantity();
                }

                // These reads go through the static instance rather than this object.
                if (AppCache.getInstance().getCouponCode() != null && AppCache.getInstance().getCouponMenuItem() != null) {
                    count += AppCache.getInstance().getCouponMenuItem().getAttributes().getQuantity();
                }

                if (AppCache.getInstance().getCampaignPromo() != null && AppCache.getInstance().getCampaignPromotion() != null && AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
                    count += AppCache.getInstance().getCampaignPromotionMenuItem().getAttributes().getQuantity();
                }

                return count;
            } catch (Exception e) {
                // Any exception while parsing or summing clears the stored cart and returns 0, so
                // a cart that cannot be read is reset.
                e.printStackTrace();
                setCartMenuItems(new ArrayList<>());
                return 0;
            }
        }

        return 0;
    }

    public SupportedCountry getCountry() {

        // Null when no country is stored.
        String country = prefs.getString("Country", null);
        if (country != null) {
            return GsonProvider.getGson().fromJson(country, new SupportedCountryType().getType());
        }

        return null;
    }

    public void setCountry(SupportedCountry supportedCountry) {

        // Serialised with a plain Gson and read back with GsonProvider's.
        String supportedCountryStr = new Gson().toJson(supportedCountry);
        prefs.edit().putString("Country", supportedCountryStr).apply();
    }

    public void setColorMain(String colorMain) {

        // Null removes the key, which brings back the default colour.
        prefs.edit().putString("ColorMain", colorMain).apply();
    }

    public String getColorMain() {

        // Hex colour text; black when unset.
        return prefs.getString("ColorMain", "#000000");
    }
    
    public Set<String> getSupportCardTypes() {

        // Starts as an empty set and keeps it if parsing throws. An unset key is parsed from "[]",
        // which also gives an empty set.
        Set<String> cardTypes = new HashSet<>();
        try {
            String cardTypesStr = prefs.getString("SupportCardTypes", "[]");
            cardTypes = new com.google.gson.Gson().fromJson(cardTypesStr, new SupportCardTypesType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardTypes;
    }

    public Concept getConcept() {

        String concept = prefs.getString("Concept", null);
        if (concept != null) {
            // Parsed with Concept.class directly rather than a type token.
            return GsonProvider.getGson().fromJson(concept, Concept.class);
        }

        return null;
    }

    public void setConcept(Concept concept) {

        String conceptStr = new Gson().toJson(concept);
        prefs.edit().putString("Concept", conceptStr).apply();
    }

    public String getConceptKey() {

        // When unset or removed, this returns the built-in placeholder text rather than null.
        return prefs.getString("Concept_Key", "YOUR_CONCEPT_KEY");
    }

    public void setConceptKey(String conceptKey) {

        // Null removes the key, after which the placeholder is returned again.
        prefs.edit().putString("Concept_Key", conceptKey).apply();
    }

    public void setConsumerData(String consumerData) {

        // Raw string; clearCart passes null, which removes it.
        prefs.edit().putString("consumer_data", consumerData).apply();
    }

    public Application getApplication() {

        // Null when unset, or when the text "null" is stored.
        String application = prefs.getString("Application", null);
        if (application != null) {
            return GsonProvider.getGson().fromJson(application, new ApplicationType().getType());
        }

        return null;
    }

    public void setApplication(Application application) {

        // Also read through getCurrentConcept, getBrand, getAppConfig and getSettings, and by
        // hasOrderTypeMenus.
        String applicationStr = new Gson().toJson(application);
        prefs.edit().putString("Application", applicationStr).apply();
    }

    public Integration getIntegration() {

        // Null when no integration is stored.
        String integration = prefs.getString("Integration", null);
        if (integration != null) {
            return GsonProvider.getGson().fromJson(integration, new IntegrationType().getType());
        }

        return null;
    }

    public void setIntegration(Integration integration) {

        String integrationStr = new Gson().toJson(integration);
        prefs.edit().putString("Integration", integrationStr).apply();
    }

    public Popup getPopup() {

        String popup = prefs.getString("POPUP", null);
        // Returns the stored popup unless it equals the one saved under "LAST_POPUP", compared
        // with Popup.equals.
        if (popup != null) {
            Popup gpopup = GsonProvider.getGson().fromJson(popup, Popup.class);
            // When LAST_POPUP is missing, "{}" is parsed into a Popup with no fields set.
            Popup lastPopup = GsonProvider.getGson().fromJson(prefs.getString("LAST_POPUP", "{}"), Popup.class);
            if (gpopup.equals(lastPopup)) {
                return null;
            }
            return gpopup;
        }

        return null;
    }

    public void setPopup(JSONObject popup) throws JSONException {

        // Read before editing, so it is the popup that getPopup would currently show, or null if
        // that one is already suppressed.
        Popup gpopup = getPopup();
        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // Passing null retires the current popup: it is copied to LAST_POPUP and POPUP is removed,
        // so the same popup stays hidden if it is sent again.
        if (popup == null && gpopup != null) {
            String confStr = new Gson().toJson(gpopup);
            preferencesEditor.putString("LAST_POPUP", confStr);
        }
        if (popup == null) {
            preferencesEditor.remove("POPUP");
        } else {
            // Only the "attributes" object is kept. If it is missing, getJSONObject throws before
            // apply runs, so nothing is written.
            preferencesEditor.putString("POPUP", popup.getJSONObject("attributes").toString());
        }
        preferencesEditor.apply();
    }

    public MenuItem getCouponMenuItem() {

        // Counted by getCartItemCount only while a coupon code is also stored.
        String couponMenuItem = prefs.getString("CouponMenuItem", null);
        if (couponMenuItem != null) {
            return GsonProvider.getGson().fromJson(couponMenuItem, new CouponMenuItemType().getType());
        }
        return null;
    }

    public void setCouponMenuItem(MenuItem menuItem) {

        String menuItemStr = new Gson().toJson(menuItem);
        prefs.edit().putString("CouponMenuItem", menuItemStr).apply();
    }

    public CouponToAdd getCouponToAdd() {

        // Null when unset, or when the text "null" is stored.
        String coupon = prefs.getString("CouponToAdd", null);
        if (coupon != null) {
            return GsonProvider.getGson().fromJson(coupon, new CouponToAddType().getType());
        }

        return null;
    }

    public void setCouponToAdd(CouponToAdd couponToAdd) {

        String couponToAddStr = new Gson().toJson(couponToAdd);
        prefs.edit().putString("CouponToAdd", couponToAddStr).apply();
    }

    public String getCouponCode() {

        // Null when unset. Its presence makes hasPromotion true and lets getCartItemCount add the
        // coupon item.
        return prefs.getString("CouponCode", null);
    }

    public void setCouponCode(String code) {

        // Null removes the code, which is how clearCart resets it.
        prefs.edit().putString("CouponCode", code).apply();
    }

    public String getCouponName() {

        // Null when no coupon name is stored.
        return prefs.getString("CouponName", null);
    }

    public void setCouponName(String name) {

        prefs.edit().putString("CouponName", name).apply();
    }

    public String getMukafaaTransactionId() {

        // Empty string when no transaction id is stored.
        return prefs.getString("MukafaaTransactionId", "");
    }

    public void clearMukafaaTransaction() {

        // Zeroes the amount and empties the id in two separate apply writes.
        setMukafaaTransactionAmount(0.00d);
        prefs.edit().putString("MukafaaTransactionId", "").apply();
    }

    public void setMukafaaTransactionAmount(double amount) {

        SharedPreferences.Editor preferencesEditor;

        preferencesEditor = prefs.edit();
        // Stored as a float, so the double is rounded to the nearest float value.
        preferencesEditor.putFloat("MukafaaTransactionAmount", (float) amount);
        preferencesEditor.apply();
    }

    public Set<String> getFavorites() {

        // A new empty set is returned when the key is absent.
        Set<String> favorites = new HashSet<>();
        String favoritesStr = prefs.getString("Favorites", null);
        if (favoritesStr != null) {
            favorites = GsonProvider.getGson().fromJson(favoritesStr, new FavoritesType().getType());
        }

        return favorites;
    }

    public void setFavorites(Set<String> favorites) {

        SharedPreferences.Editor preferencesEditor;
        // Saved as a JSON array. commit writes synchronously, so the favourites are on disk when
        // this returns.
        String favoritesStr = new Gson().toJson(favorites);

        preferencesEditor = prefs.edit();
        preferencesEditor.putString("Favorites", favoritesStr);
        preferencesEditor.commit();
    }

    public String translate(String phrase) {

        String translationsStr = prefs.getString("Translations", null);
        // Re-parses the whole translations text on every call.
        if (translationsStr != null) {
            try {
                JSONObject translationsJo = new JSONObject(translationsStr);
                if (translationsJo.has(phrase)) {
                    JSONObject phraseJo = translationsJo.getJSONObject(phrase);
                    if (phraseJo == null) {
                        return phrase;
                    }
                    // English is checked first, then French, and ar_SA is used for any other
                    // locale.
                    if (LocaleManager.getInstance().isEnglish()) {
                        // If a phrase entry lacks the locale's key, getString throws
                        // JSONException, which is caught below, and the phrase itself is returned.
                        return phraseJo.getString("en_US");
                    } else
                        if (LocaleManager.getInstance().isFrench()) {
                            return phraseJo.getString("fr");
                        } else {
                            return phraseJo.getString("ar_SA");
                        }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An absent translations map, an unknown phrase or a JSON error all return the phrase
        // unchanged.
        return phrase;
    }

    public String translateWithFallback(String phrase, String fallback) {

        // Same lookup as translate, but every miss returns fallback instead of the phrase. An
        // unknown "pay_now" with fallback "Pay" gives "Pay".
        String translationsStr = prefs.getString("Translations", null);
        if (translationsStr != null) {
            try {
                JSONObject translationsJo = new JSONObject(translationsStr);
                if (!translationsJo.has(phrase)) {
                    return fallback;
                }
                JSONObject phraseJo = translationsJo.getJSONObject(phrase);
                if (phraseJo == null) {
                    return fallback;
                }
                if (LocaleManager.getInstance().isEnglish()) {
                    return phraseJo.getString("en_US");
                } else
                    if (LocaleManager.getInstance().isFrench()) {
                        return phraseJo.getString("fr");
                    } else {
                        return phraseJo.getString("ar_SA");
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return fallback;
    }

    public Campaign getCampaignPromo() {

        // Its presence makes hasPromotion true and is one of the three conditions for counting the
        // campaign item in getCartItemCount.
        String campaignStr = prefs.getString("CampaignPromo", null);
        if (campaignStr != null) {
            return GsonProvider.getGson().fromJson(campaignStr, new CampaignType().getType());
        }

        return null;
    }

    public void setCampaignPromo(Campaign campaign) {

        SharedPreferences.Editor preferencesEditor;
        String campaignPromoStr = new Gson().toJson(campaign);

        preferencesEditor = prefs.edit();
        // Written with commit, so the campaign is saved synchronously.
        preferencesEditor.putString("CampaignPromo", campaignPromoStr);
        preferencesEditor.commit();
    }

    public Promotion getCampaignPromotion() {

        // Null when unset, or when the text "null" is stored.
        String campaignPromotion = prefs.getString("CampaignPromotion", null);
        if (campaignPromotion != null) {
            return GsonProvider.getGson().fromJson(campaignPromotion, new PromotionType().getType());
        }

        return null;
    }

    public void setCampaignPromotion(Promotion promotion) {

        SharedPreferences.Editor preferencesEditor;
        String campaignPromotionStr = new Gson().toJson(promotion);

        preferencesEditor = prefs.edit();
        preferencesEditor.putString("CampaignPromotion", campaignPromotionStr);
        preferencesEditor.commit();
    }

    public boolean hasPromotion() {

        // A cleared campaign is stored as "null" and parses to null, and a cleared code is
        // removed, so after clearCart this returns false.
        return getCouponCode() != null || getCampaignPromo() != null;
    }

    public MenuItem getCampaignPromotionMenuItem() {

        // Also returned by getPromoItem and offerMenuItem.
        String menuItem = prefs.getString("CampaignPromotionMenuItem", null);
        if (menuItem != null) {
            return GsonProvider.getGson().fromJson(menuItem, new PromotionMenuItemType().getType());
        }

        return null;
    }

    public void setCampaignPromotionMenuItem(MenuItem menuItem) {

        SharedPreferences.Editor preferencesEditor;
        String campaignMenuItemStr = new Gson().toJson(menuItem);

        preferencesEditor = prefs.edit();
        // commit, like the other campaign setters.
        preferencesEditor.putString("CampaignPromotionMenuItem", campaignMenuItemStr);
        preferencesEditor.commit();
    }

    public CampaignToAdd getCampaignToAdd() {

        // Holds both a campaign and an item; dealCampaign and dealMenuItem read the two parts.
        String campaign = prefs.getString("CampaignToAdd", null);
        if (campaign != null) {
            return GsonProvider.getGson().fromJson(campaign, new CampaignToAddType().getType());
        }

        return null;
    }

    public void setCampaignToAddItem(CampaignToAdd campaignToAdd) {

        SharedPreferences.Editor preferencesEditor;
        String couponToAddStr = new Gson().toJson(campaignToAdd);

        preferencesEditor = prefs.edit();
        preferencesEditor.putString("CampaignToAdd", couponToAddStr);
        // Stored under "CampaignToAdd" with commit.
        preferencesEditor.commit();
    }

    public CustomerCar getCurbsideCar() {

        // clearCart stores the text "null", which is read back as null.
        String curbsideCar = prefs.getString("CurbsideCar", null);
        if (curbsideCar != null) {
            return GsonProvider.getGson().fromJson(curbsideCar, new CurbsideCarType().getType());
        }

        return null;
    }

    public void setCurbsideCar(CustomerCar car) {

        // Also written through setSelectedCar and setCarDetails.
        String carStr = new Gson().toJson(car);
        prefs.edit().putString("CurbsideCar", carStr).apply();
    }

    public boolean hasOrderTypeMenus() {

        Application application = getApplication();

        // False when no application is stored. Otherwise true when its order-type-menus list has
        // entries; this assumes the attributes and the list are not null.
        if (application != null) {

            return !application.getAttributes().getOrderTypeMenus().isEmpty();
        }

        return false;
    }

    public void setReloadDifferentMenu(boolean reloadMenu) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // No getter for this key appears in this class; stored with apply.
        preferencesEditor.putBoolean("reload_different_menu", reloadMenu);
        preferencesEditor.apply();
    }

    public static String getSelectedStoreId() {

        // Static alias of getOrderStoreId, as is getStoreId below.
        return getOrderStoreId();
    }

    public static String getStoreId() {

        return getOrderStoreId();
    }

    public static List<SupportedCountry> getSupportedCountries(Context context) {

        // Alias of loadSupportedCountries; reads the assets again on every call.
        return loadSupportedCountries(context);
    }

    /**
     * Stores the server's translations (phrase -> {en_US, fr, ar_SA}) that translate reads.
     */
    public void setTranslations(JSONObject translations) {

        // Null removes the key, after which translate returns phrases unchanged.
        prefs.edit().putString("Translations", translations != null ? translations.toString() : null).apply();
    }

    public String translate(String phrase, String fallback) {

        // The translation aliases split two ways: one-argument forms return the phrase on a miss
        // through translate, and two-argument forms return the fallback through
        // translateWithFallback.
        return translateWithFallback(phrase, fallback);
    }

    public String getTranslation(String phrase) {

        return translate(phrase);
    }

    public String getTranslation(String phrase, String fallback) {

        return translateWithFallback(phrase, fallback);
    }

    public String getTranslations(String phrase) {

        return translate(phrase);
    }

    public String getTranslations(String phrase, String fallback) {

        return translateWithFallback(phrase, fallback);
    }

    public String getText(String phrase) {

        return translate(phrase);
    }

    public String getLabel(String phrase) {

        return translate(phrase);
    }

    public String getTextOrDefault(String phrase, String fallback) {

        return translateWithFallback(phrase, fallback);
    }

    public String translateOrDefault(String phrase, String fallback) {

        return translateWithFallback(phrase, fallback);
    }

    public String getTranslate(String phrase, String fallback) {

        return translateWithFallback(phrase, fallback);
    }

    public Store getSelectedStore() {

        // Returns the parsed order store, or null.
        return getOrderStore();
    }

    public boolean isStoreSelected() {

        // Returns the preselected-branch flag; it does not look at the stored order store.
        return isPreselectedBranch();
    }

    public String getPrimaryColor() {

        // This and the next two colour aliases all return getColorMain.
        return getColorMain();
    }

    public String primaryColor() {

        return getColorMain();
    }

    public String getThemeColor() {

        return getColorMain();
    }

    public ArrayList<MenuItem> getCartItems() {

        // Cart aliases; each call returns a newly parsed list.
        return getCartMenuItems();
    }

    public ArrayList<MenuItem> getCart() {

        return getCartMenuItems();
    }

    public ArrayList<MenuItem> getCartData() {

        return getCartMenuItems();
    }

    public void setCartItems(ArrayList<MenuItem> cartItems) {

        setCartMenuItems(cartItems);
    }

    public int getCartQuantity() {

        // Includes the coupon and campaign item quantities counted by getCartItemCount.
        return getCartItemCount();
    }

    public boolean hasCart() {

        // Parses the cart and may reset it, as getCartItemCount does on failure.
        return getCartItemCount() > 0;
    }

    public PaymentType getPaymentType() {

        // Payment aliases map to getOrderPayment and setOrderPayment.
        return getOrderPayment();
    }

    public void setPaymentType(PaymentType paymentType) {

        setOrderPayment(paymentType);
    }

    public Address getSelectedAddress() {

        // Both address aliases return the Address object, not the text from
        // getOrderDeliveryAddress.
        return getOrderAddress();
    }

    public Address getDeliveryAddress() {

        return getOrderAddress();
    }

    public String getDeliveryAddressText() {

        return getOrderDeliveryAddress();
    }

    public String getLatitude() {

        // Aliases for the order coordinates, which are kept apart from the delivery coordinates.
        return getOrderLatitude();
    }

    public void setLatitude(String latitude) {

        setOrderLatitude(latitude);
    }

    public String getLongitude() {

        return getOrderLongitude();
    }

    public void setLongitude(String longitude) {

        setOrderLongitude(longitude);
    }

    public CustomerCar getSelectedCar() {

        // Car aliases all read or write the "CurbsideCar" key.
        return getCurbsideCar();
    }

    public CustomerCar getCustomerCar() {

        return getCurbsideCar();
    }

    public void setSelectedCar(CustomerCar car) {

        setCurbsideCar(car);
    }

    public void setCarDetails(CustomerCar car) {

        setCurbsideCar(car);
    }

    public Campaign getCampaign() {

        // Returns the campaign promo, the same as offerCampaign.
        return getCampaignPromo();
    }

    public Promotion getPromotion() {

        return getCampaignPromotion();
    }

    public MenuItem getPromoItem() {

        return getCampaignPromotionMenuItem();
    }

    /**
     * Returns the coupon menu item.
     */
    public MenuItem getFreeItem() {

        return getCouponMenuItem();
    }

    public List<CustomerCard> getSavedCards() {

        // Card aliases parse the list stored by setCustomerCards.
        return getCustomerCardList();
    }

    public List<CustomerCard> getCustomerCards() {

        return getCustomerCardList();
    }

    public void setSavedCardsJson(String customerCards) {

        // Stores the raw card JSON text.
        setCustomerCards(customerCards);
    }

    public String getOrderNotes() {

        // Empty string when no notes are stored.
        return getCartNotes();
    }

    public void setOrderNotes(String notes) {

        // Writes "CartNotes", the key getCartNotes reads and clearCart empties.
        prefs.edit().putString("CartNotes", notes).apply();
    }

    public String getTableLabel() {

        // Table number as stored; empty when unset.
        return getDineInTableNumber();
    }

    public String getTransactionId() {

        // The transaction aliases map onto the Mukafaa methods above.
        return getMukafaaTransactionId();
    }

    public void clearTransactionId() {

        clearMukafaaTransaction();
    }

    public void setLoyaltyAmount(double amount) {

        setMukafaaTransactionAmount(amount);
    }

    public MenuItem getPendingMenuItem() {

        // Pending-item aliases share the FavoriteMenuItem and FavoriteMenuCategory keys, so a
        // pending item and a favourite item overwrite each other.
        return getFavoriteMenuItem();
    }

    public void setPendingMenuItem(MenuItem menuItem) {

        setFavoriteMenuItem(menuItem);
    }

    public MenuCategory getPendingMenuCategory() {

        return getFavoriteMenuCategory();
    }

    public void setPendingMenuCategory(MenuCategory menuCategory) {

        setFavoriteMenuCategory(menuCategory);
    }

    public Set<String> favoriteIds() {

        // Empty set when no favourites are stored.
        return getFavorites();
    }

    public Application getCurrentConcept() {

        // Four names for the stored Application; getConfig and getAppSettings return the Concept
        // instead.
        return getApplication();
    }

    public Application getBrand() {

        return getApplication();
    }

    public Application getAppConfig() {

        return getApplication();
    }

    public Application getSettings() {

        return getApplication();
    }

    public Concept getConfig() {

        // Concept aliases; null when no concept is stored.
        return getConcept();
    }

    public Concept getAppSettings() {

        return getConcept();
    }

    /**
     * Whether a signed-in customer (not a guest) is using the app.
     */
    public boolean isUserLoggedIn() {

        // Delegates to AuthManager's instance; nothing is read from this cache.
        return AuthManager.getInstance().isLoggedIn();
    }

    /**
     * Records that the current cart was placed as an order.
     */
    public void setOrderPlaced(boolean placed) {

        SharedPreferences.Editor preferencesEditor;
        preferencesEditor = prefs.edit();
        // Stored with apply; no getter for this key appears in this class.
        preferencesEditor.putBoolean("OrderPlaced", placed);
        preferencesEditor.apply();
    }

    /**
     * The customer's order state; its default order is the last order placed.
     */
    public AppCache getProfile() {

        // Returns this same object, so getProfile().getDefaultOrderId() reads lastOrderId.
        return this;
    }

    /**
     * The id of the last order placed, or null when there is none.
     */
    public String getDefaultOrderId() {

        // Reads the key that setLastOrderId writes; clearCart removes it, giving null here.
        return prefs.getString("lastOrderId", null);
    }
    /** A menu item being edited on the item screen (a cart line or a favourite). */
    public static final class EditingItem {
        /**
         * The item as parsed from storage; edits to it are saved only when written back through a
         * setter.
         */
        public final MenuItem menuItem;
        /**
         * Cart index of the line, or -1 for a favourite, which has no cart position.
         */
        public final int position;

        public EditingItem(MenuItem menuItem, int position) {
            this.menuItem = menuItem;
            this.position = position;
        }
    }

    /** Marks the cart line at this position as the one opened for editing (-1: none). */
    public void setEditingCartItem(int position) {
        // Stores only the index, which editingCartItem resolves against the cart when read, so a
        // later change to the cart can make it point at another line or at none.
        prefs.edit().putInt("EditingCartItem", position).apply();
    }

    /** The cart line opened for editing, or null. */
    public EditingItem editingCartItem() {
        // An index outside the current cart, such as 3 in a two-line cart, gives null rather than
        // throwing.
        int position = prefs.getInt("EditingCartItem", -1);
        ArrayList<MenuItem> cart = getCartMenuItems();
        return position >= 0 && position < cart.size() ? new EditingItem(cart.get(position), position) : null;
    }

    /** The favourite opened for editing, or null. */
    public EditingItem editingFavorite() {
        // Reads the FavoriteMenuItem key and uses position -1.
        MenuItem menuItem = getFavoriteMenuItem();
        return menuItem != null ? new EditingItem(menuItem, -1) : null;
    }

    /** The items of the offers on show, stored by the promotions screen. */
    public void setOfferMenuItems(ArrayList<MenuItem> menuItems) {
        // Null removes the key; offerMenuItems then returns null, not an empty list.
        prefs.edit().putString("OfferMenuItems", menuItems == null ? null : new Gson().toJson(menuItems)).apply();
    }

    public ArrayList<MenuItem> offerMenuItems() {
        String json = prefs.getString("OfferMenuItems", null);
        // Reuses the cart list token, since the stored shape is the same list of items.
        return json == null ? null : GsonProvider.getGson().fromJson(json, new CartMenuItemsType().getType());
    }

    /** The campaign whose item is being added (the campaign promo). */
    public Campaign offerCampaign() {
        // Same as getCampaignPromo and getCampaign.
        return getCampaignPromo();
    }

    /**
     * Paired with offerCampaign: the promotion item stored beside the campaign promo.
     */
    public MenuItem offerMenuItem() {
        return getCampaignPromotionMenuItem();
    }

    /** The campaign of a deal: the campaign to add with its item. */
    public Campaign dealCampaign() {
        // Null when no CampaignToAdd is stored; the campaign and the item come from the same
        // stored object.
        CampaignToAdd campaignToAdd = getCampaignToAdd();
        return campaignToAdd != null ? campaignToAdd.getCampaign() : null;
    }

    public MenuItem dealMenuItem() {
        // Null when nothing is stored under "CampaignToAdd".
        CampaignToAdd campaignToAdd = getCampaignToAdd();
        return campaignToAdd != null ? campaignToAdd.getMenuItem() : null;
    }

    /** The concept's settings. */
    public Concept config() {
        // Same as getConcept, getConfig and getAppSettings.
        return getConcept();
    }
}
