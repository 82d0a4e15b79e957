/*
 * Drives the checkout screen: it renders cart rows, prices items on the device, has the server
 * price the order, then submits it and hands off to payment. showDateRange checks a scheduled time
 * and calls showMessage, which checks that the store is open and calls showStore; showStore posts
 * a pricing payload from buildOrderPayload and copies the returned amounts into fields. When the
 * order is completed, processPayment submits it, keeps the new order ID, and then either starts a
 * card flow for the configured gateway or finishes through hideLoading. Cart, order type and
 * promotions come from AppCache, and start or prepareOrder loads the store field that showCart
 * dereferences.
 */
package app.checkout;

import android.text.Html;
import android.util.Pair;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import analytics.AnalyticsManager;
import analytics.AnalyticsTrackerKt;

import api.CallbackAdapter;
import api.MoyasarRepository;
import api.OrderApi;
import api.OrderRepository;
import api.PrayerTimeFetcher;
import api.StoreApi;
import api.TapVerifier;

import kotlin.collections.MapsKt;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.ErrorHandler;
import app.core.EventLogger;
import app.core.LocaleManager;
import app.core.LogLevel;
import app.core.PriceFormatter2;

import com.kochava.tracker.events.Event;
import com.kochava.tracker.events.EventApi;

import config.AppConfig;
import json.GsonProvider;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.ApiClient;
import app.network.ResponseCallback;
import network.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.MoyasarService;
import app.network.services.OrderService;
import services.PrayerTimeService;

import shared.ModifierQuantities;



/**
 * Holds the state of one checkout: the rows shown, the amounts from the latest server pricing
 * response, and the order ID once the order is submitted. Server amounts and device-side sums are
 * kept apart: getOrderSubtotal and getTotal adjust the server values, while getDiscount and
 * calculateTotal recompute from the cart.
 */
public final class CheckoutPresenter implements OrderSummaryView {

  /**
   * Assigned once in the constructor, which also hands this presenter to the view through
   * setPresenter.
   */
  public final CheckoutView view;

  /**
   * Rows shown on screen, filled from AppCache's cart with the free item and then the promo item
   * appended and flagged as promo. buildOrderPayload reloads and re-appends them, and a showStore
   * response can zero a line's total and reset its price.
   */
  public ArrayList<MenuItem> cartItems = new ArrayList<>();
  /**
   * Unit price and quantity of the server's promotion line, set in showStore. getOrderSubtotal and
   * getTotal subtract their product: a promotion of 7.50 × 2 lowers a server subtotal of 60 to 45
   * before the free or promo item is added back.
   */
  public double promoPrice = 0;
  public int promoQuantity = 0;
  /**
   * subtotal, discount, deliveryCharge, vatAmount and total are copied from each showStore
   * response, and finalTotal is set from calculateTotal after submission. buildOrderPayload reads
   * discount, deliveryCharge and vatAmount, so those reflect the last pricing call rather than the
   * current cart.
   */
  public double deliveryCharge = 0, vatAmount, subtotal, discount, total, finalTotal;
  /**
   * Amount passed to setTip and returned by getDeliveryFee; buildOrderPayload sends it as the
   * payment's cash-presented value, rounded to two decimals.
   */
  public double cashPresented = 0;
  /**
   * Set from data.id of the payment submission response. showAlert parses it with
   * Integer.parseInt, and hideLoading sends it with the upsell order, so both need it set to a
   * numeric string first.
   */
  public String orderId;
  public OrderType orderType;
  /**
   * Read from AppCache by start and prepareOrder, replaced by showError and emptied by
   * syncOrderSession. While it is non-empty, buildOrderPayload adds a loyalty block carrying it
   * and isPaymentEnabled returns true.
   */
  public String transactionId;
  /**
   * loyaltyPointsRedeemed is written by showStore and zeroed by showEmptyState; calculateTotal,
   * isTaxIncluded and buildOrderPayload read it. loyaltyPointsEarnable comes from the pricing
   * response and is saved to preferences under the order ID after submission.
   */
  public int loyaltyPointsRedeemed, loyaltyPointsEarnable;
  public Store store;
  /**
   * Holds the JSON of the last showStore response, or the final payload built for a free-item
   * order. getOrderJson calls toString on it, so a pricing response must arrive before that is
   * used.
   */
  public JsonObject orderJson = null;
  public ArrayList<MenuItem> menuItems = new ArrayList<>();

  /**
   * Registers with the view and loads the cart, appending the free item and then the promo item,
   * each flagged as promo so the summary treats them as promotion lines. An exception while
   * appending is printed, and construction continues with whatever was already added.
   */
  public  CheckoutPresenter(CheckoutView view){
    this.view = view;
    view.setPresenter(this);
    cartItems = AppCache.getInstance().getCartItems();
    try{
      if (AppCache.getInstance().getFreeItem() != null) {
          MenuItem appFreeItem = AppCache.getInstance().getFreeItem();
          appFreeItem.setPromo(true);
          cartItems.add(appFreeItem);
      }
      if (AppCache.getInstance().getPromoItem() != null) {
          MenuItem appFreeItem = AppCache.getInstance().getPromoItem();
          appFreeItem.setPromo(true);
          cartItems.add(appFreeItem);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  @Override
  public void start() {
    transactionId = AppCache.getInstance().getTransactionId();
    view.setupTranslations();
    view.setupFonts();
    store = AppCache.getInstance().getSelectedStore();
  }

  @Override
  public List<MenuItem> getMenuItems() {
    return cartItems;
  }

  @Override
  public int getItemCount() {
    return cartItems.size();
  }

  @Override
  public void bindMenuItem(int position, OrderSummaryMenuItemViewHolder menuItemHolder) {

    final MenuItem item = cartItems.get(position);
    AppDatabase.getInstance();
    if (AppCache.getInstance().getSelectedStore() != null) {
      AppCache.getInstance().getSelectedStore().getId();
    }

    String color = android.support.v4.media.b_2.newBuilder("#").append(AppCache.getInstance().getThemeColor().replace("#", "")).toString();
    // Html.fromHtml renders the font tags: the name in a fixed dark color, then "x" and the
    // formatted quantity in the theme color, for example "Burger x2".
    menuItemHolder.name.setText(Html.fromHtml(android.support.v4.media.b_2.newBuilder("<font color=#1E1E1E>")
            .append(item.getName(LocaleManager.getInstance().getLanguageCode())).append("</font> <font color=").append(color).append(">x")
            .append(PriceFormatter2.formatQuantity(String.valueOf(item.getAttributes().getQuantity()))).append("</font>").toString()));

    // The price comes from menuItemHolder.presenter with the row's upsell flag, so an upsell row
    // is priced by its upsell quantity when updateMenuItem allows it.
    double x = menuItemHolder.presenter.updateMenuItem(item.getAttributes().isUpsell(), item);
    // Only a promo line priced at exactly 0 shows the localized free_caps text, defaulting to
    // "FREE". A promo line with a price, or a regular line at zero, shows the formatted amount.
    if (item.isPromo() && x == 0) {
      menuItemHolder.price.setText(AppCache.getInstance().getTextOrDefault("free_caps", "FREE" ));
    } else {
      menuItemHolder.price.setText(PriceFormatter2.formatPrice(x));
    }

    // Each section below appends Name(quantity) and shares the first flag, so ", " falls only
    // between entries, across sections as well, for example "Large(1), Cola(1), Cheese(2)".
    StringBuilder modifiers = new StringBuilder();
    boolean first = true;
    // index counts every entry from sizesIterator. itemIndex keeps the position of the last
    // selected one, because this loop does not stop at a match, and it picks the combo read at
    // item.combo.get(itemIndex).
    int index = 0;
    int itemIndex = 0;
    Iterator sizeIterator = androidx.activity.f.sizesIterator(item);

    while(sizeIterator.hasNext()) {
      ModifierItem modifierItem = (ModifierItem)sizeIterator.next();
      if (modifierItem.getAttributes().isSelected()) {
        if (!first) {
          modifiers.append(", ");
        } else {
          first = false;
        }

        modifiers.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()) + "("+
                PriceFormatter2.formatQuantity(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
        itemIndex = index;
      }

      index++;
    }

    // Both loops below list every selected entry, while updateMenuItem adds only the first
    // selected entry's price from each of these two iterators.
    Iterator customIterator = com.checkout.frames.di.component.d_2.drinksIterator(item);

    ModifierItem customItem;
    while(customIterator.hasNext()) {
      customItem = (ModifierItem)customIterator.next();
      if (customItem.getAttributes().isSelected()) {
        if (!first) {
          modifiers.append(", ");
        } else {
          first = false;
        }

        modifiers.append(customItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()) + "("+
                PriceFormatter2.formatQuantity(String.valueOf(customItem.getAttributes().getQuantity())) + ")");
      }
    }

    customIterator = com.checkout.frames.di.component.a_2.friesIterator(item);

    while(customIterator.hasNext()) {
      customItem = (ModifierItem)customIterator.next();
      if (customItem.getAttributes().isSelected()) {

        if (!first) {
          modifiers.append(", ");
        } else {
          first = false;
        }

        modifiers.append(customItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()) + "("+
                PriceFormatter2.formatQuantity(String.valueOf(customItem.getAttributes().getQuantity())) + ")");
      }
    }

    // With no selected store, hasLocation is false and short-circuits the location tests below.
    // Nothing is then skipped for location, and getSelectedStore is never dereferenced there.
    boolean hasLocation = AppCache.getInstance().getSelectedStore()!=null? true:false;

    for (ModifierGroup group : item.getModifierGroups()) {
      VisibilityConfig vsc = group.getAttributes().getVisibilityConfig();
      // groups bound to the selected store or hidden by config are not listed
      if ((!hasLocation || !group.getLocationIds().contains(AppCache.getInstance().getSelectedStore().getId()))
              && (vsc == null || vsc.getInitialValue() == null || !vsc.getInitialValue().equalsIgnoreCase("hidden"))) {
        for (ModifierItem item1 : group.getModifierItems()) {
          if ((!hasLocation || !item1.getLocationIds().contains(AppCache.getInstance().getSelectedStore().getId()))
                  && item1.getAttributes().isSelected()) {
            if (!first) {
              modifiers.append(", ");
            } else {
              first = false;
            }

            modifiers.append(item1.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()) + "("+
                    PriceFormatter2.formatQuantity(String.valueOf(item1.getAttributes().getQuantity())) + ")");
          }
        }
      }
    }

    // Ungrouped items follow the same rule as grouped ones: they are skipped when bound to the
    // selected store's location or when not selected.
    for (ModifierItem itemx : item.getModifierItems()) {
      if (hasLocation && itemx.getLocationIds().contains(AppCache.getInstance().getSelectedStore().getId())
              || !itemx.getAttributes().isSelected()) {
        continue;
      }
      if (!first) {
        modifiers.append(", ");
      } else {
        first = false;
      }

      modifiers.append(itemx.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()) + "("+
              PriceFormatter2.formatQuantity(String.valueOf(itemx.getAttributes().getQuantity())) + ")");
    }

    // Combo components come from the combo at itemIndex. Selected components are listed with a
    // fixed quantity of 1 unless isSandwichOnly is set, named by language code ("en-us" English,
    // "fr" French, otherwise Arabic); their selected nested modifiers are listed either way. An
    // exception here, such as itemIndex beyond the combo list, is printed and the text built so
    // far is kept.
    try {
      if (item.isCombo) {
          for (MenuItemComponents mic: item.combo.get(itemIndex).components) {
              for (ComponentModifierItem componentModifierItem: mic.items) {
                  if (componentModifierItem.selected) {
                      if(!item.isSandwichOnly) {
                          if (!first) {
                              modifiers.append(", ");
                          } else {
                              first = false;
                          }
                          modifiers.append(
                                  (LocaleManager.getInstance().getLanguageCode().equalsIgnoreCase("en-us")
                                          ? componentModifierItem.name.getEnglish()
                                                  : LocaleManager.getInstance().getLanguageCode().equalsIgnoreCase("fr")? componentModifierItem.name.getFrench()
                                          : componentModifierItem.name.getArabic())
                                          + "(" + PriceFormatter2.formatQuantity(String.valueOf(1)) + ")");
                      }
                      if (!componentModifierItem.modifierGroups.isEmpty()) {
                          for (ModifierGroup mG: componentModifierItem.modifierGroups) {
                              for (int i = 0; i < mG.getModifierItems().size(); i++) {
                                  if (mG.getModifierItems().get(i).getAttributes().isSelected()) {
                                      if (!first) {
                                          modifiers.append(", ");
                                      } else {
                                          first = false;
                                      }
                                      modifiers.append(mG.getModifierItems().get(i).getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode())
                                              + "(" + PriceFormatter2.formatQuantity(String.valueOf(mG.getModifierItems().get(i).getAttributes().getQuantity())) + ")");
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
    }
    catch (Exception e)
    { e.printStackTrace(); }
    if (modifiers.toString().length() > 0) {
      menuItemHolder.modifierItems.setText(modifiers.toString());
      menuItemHolder.modifierItems.setVisibility(View.VISIBLE);
    } else {
      menuItemHolder.modifierItems.setVisibility(View.GONE);
    }

    // Lists the ingredients the customer deselected after the "remove" text with its colon
    // dropped, for example "Remove Onion, Pickles". size counts them; when it stays 0 the label is
    // hidden, even though the prefix was already appended.
    int size = 0;
    modifiers = new StringBuilder();
    if (item.getIngredients().size() > 0) {
      modifiers.append(AppCache.getInstance().getText("remove").replace(":", "") + " ");

      for (Ingredient i : item.getIngredients()) {
        if (!i.getAttributes().isSelected()) {
          size++;
          if (size > 1) {
            modifiers.append(", ");
          }
          modifiers.append(i.getAttributes().getName());
        }
      }
    }

    if (size > 0) {
      menuItemHolder.ingredients.setText(modifiers.toString());
      menuItemHolder.ingredients.setVisibility(View.VISIBLE);
    } else {
      menuItemHolder.ingredients.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAlert(final boolean isReadyToBuy, String paymentId) {
    TapVerifier verifier = new TapVerifier();
    // Parsed before the request is built: a null or non-numeric orderId throws
    // NumberFormatException here, and no verification is sent.
    int id = Integer.parseInt(orderId);
    ResponseCallback callback = new ResponseCallback() {

      @Override
      public void onError(Object error) {
        ErrorHandler.logError(android.support.v4.media.b_2.newBuilder("Sample Grill - Order ID: ").append(orderId)
                .append(" -> Verify Tap Error").toString());
        if (error instanceof JSONObject) {
          JSONObject err = (JSONObject) error;
          EventLogger.log(LogLevel.ERROR, orderId, getOrderId(), "Card Payment Failed (Reason: " + err + ")");
        } else {
          EventLogger.log(LogLevel.ERROR, orderId, getOrderId(), "Card Payment Failed (Reason: Verify Tap Error)");
        }
        ErrorHandler.logError(error);
        view.showRetry();
      }

      @Override
      public void onSuccess(Object data) {
        if (isReadyToBuy) {
          ErrorHandler.logInfo(android.support.v4.media.b_2.newBuilder("Sample Grill - Order ID: ").append(orderId)
                  .append(" -> Verify Tap Success").toString());
          hideLoading();
        } else {
          ErrorHandler.logError(android.support.v4.media.b_2.newBuilder("Sample Grill - Order ID: ").append(orderId)
                  .append(" -> Verify Tap Failed").toString());
          view.showRetry();
        }
      }
    };
    JsonObject object = new JsonObject();
    object.addProperty("order-id", id);
    object.addProperty("charge-id", paymentId);
    verifier.execute(verifier.service.verifyTapPayment(Schedulers.io.get(), object), callback);
  }

  @Override
  public void refresh() {
    OrderApi.getInstance().fetchCustomerCards(androidx.activity.j_2.currentUserId(), new CustomerCardsCallback());
  }

  @Override
  public void showLoyalty() {
    Application app = AppCache.getInstance().getApplication();
    PaymentType paymentType = AppCache.getInstance().getPaymentType();
    ArrayList<PaymentType> list = new ArrayList<>();

    if(calculateTotal() == 0){
      list.add(PaymentType.CASH);
    }
    else {
      if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
        list.addAll(app.getAttributes().getDeliverPaymentTypes());
      } else {
        list.addAll(app.getAttributes().getPickupPaymentTypes());
      }
      double maxCash = AppCache.getInstance().getConcept().getMaximumOrderAmountCash();
      if(maxCash > 0) {
        if(calculateTotal() > maxCash) {
          list.remove(PaymentType.CASH);
        }
      }
    }
    if (list.contains(paymentType)){
      list.remove(paymentType);
      list.add(0, paymentType);
    }
    view.showPaymentTypes(list);
  }


  @Override
  public void getLoyalty() {
    OrderApi.getInstance().fetchLoyalty(androidx.activity.j_2.currentUserId(), new ResponseCallback() {
      @Override
      public void onSuccess(Object data) {
        try {
          JSONObject json = new JSONObject(data.toString());
          json = json.getJSONObject("data");
          json.getJSONObject("attributes");
          Loyalty loyalty = GsonProvider.getGson().fromJson(json.toString(), Loyalty.class);
          AuthManager.getInstance().setLoyalty(loyalty);
        } catch (JSONException e) {
          e.printStackTrace();
          ErrorHandler.logError(e);
        }
        view.setupViews();
      }

      @Override
      public void onError(Object error) {
        ErrorHandler.logError(error);
      }
    });
  }

  @Override
  public void showCart() {
    PrayerTimeFetcher service = new PrayerTimeFetcher(2);

    String lng = String.valueOf(store.getAttributes().getLng());
    String lat = String.valueOf(store.getAttributes().getLat());

    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onSuccess(Object data) {
        try {
          PrayerTime prayerTime = GsonProvider.getGson().fromJson(data.toString(), PrayerTime.class);
          view.showPrayerTime(prayerTime);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      @Override
      public void onError(Object error) {

      }
    };
    service.execute(((PrayerTimeService) service.service).getPrayerTimes(
            Schedulers.io.get(),
            lng,
            lat), callback);
  }

  @Override
  public void showEmptyState() {
    loyaltyPointsRedeemed = 0;
  }


  @Override
  public void showDateRange(final Calendar minTime, final Calendar maxTime, boolean preOrder) {
    int minimumScheduleMinutesAllowed = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime(); // minutes
    int maximumScheduleDaysAllowed = AppCache.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder(); // days
    if(minimumScheduleMinutesAllowed == 0){
      minimumScheduleMinutesAllowed = 15;
    }
    if(maximumScheduleDaysAllowed == 0){
      maximumScheduleDaysAllowed = 1;
    }
    Calendar minimumCalendar = Calendar.getInstance();
    minimumCalendar.setTime(minTime.getTime());
    minimumCalendar.add(Calendar.MINUTE, minimumScheduleMinutesAllowed);

    Calendar maximumCalendar = Calendar.getInstance();
    maximumCalendar.setTime(minTime.getTime());
    maximumCalendar.add(Calendar.DATE, maximumScheduleDaysAllowed);

    // Moves maxTime to second 59 of its minute, so a time picked in the same minute as the
    // earliest bound is not rejected for its seconds; the caller's calendar is changed as well.
    maxTime.set(Calendar.SECOND, 59);

    if(maxTime.before(minimumCalendar) && !maxTime.equals(minimumCalendar)){
      view.showScheduleError(AppCache.getInstance().getTextOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", minimumScheduleMinutesAllowed+""));
      return;
    }else if (maxTime.after(maximumCalendar)){
      String msg;
      if (maximumScheduleDaysAllowed == 1){
        // A one-day limit uses its own text key with no (x) placeholder; longer limits fill (x)
        // with the day count.
        msg = AppCache.getInstance().getText("scheduled_order_maximum");
      } else {
        msg = AppCache.getInstance().getTextOrDefault("maximum_scheduled_order", "Unable to process order, scheduled order is allowed maximum of (x) days from current time.")
                .replace("(x)", maximumScheduleDaysAllowed+"");
      }
      view.showScheduleError(msg);
    }
    else{
      if (preOrder){
        view.showPreOrderConfirmation();
        return;
      }

      view.showLoading();
      // Now plus a fixed 15 minutes 30 seconds, independent of the configured minimum. It replaces
      // the chosen time only when maxTime equals the earliest bound exactly.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.add(Calendar.MINUTE, 15);
      calendar.add(Calendar.SECOND, 30);

      // Locale.ENGLISH keeps the pattern's digits and separators the same whatever the device
      // language, and normalizeDigits is applied to the result before it is sent.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      String time = sdf.format(maxTime.getTime());
      time = AppConfig.normalizeDigits(time);

      if (maxTime.equals(minimumCalendar)){
        String currentTime = sdf.format(calendar.getTime());
        time = AppConfig.normalizeDigits(currentTime);
      }

      showMessage(true, time);
    }
  }

  @Override
  public void showMessage(final boolean isScheduled, final String time) {
    if (AppCache.getInstance().getSelectedStore() != null) {
      new StoreApi().fetchStore(AppCache.getInstance().getSelectedStore().getId(), time, new ResponseCallback() {
        @Override
        public void onError(Object error) {
          ErrorHandler.logError(error);
          view.showErrorMessage(ErrorHandler.parse(error, "", AppCache.getInstance().getText("store_is_closed")));
        }

        @Override
        public void onSuccess(Object data) {
          try {
            JSONObject jsonObject = ((JSONObject) data).getJSONObject("data");
            OrderType currentType = AppCache.getInstance().getOrderType();
            Store fetchedStore = Store.parseStore(jsonObject);
            String message;
            // Delivery orders need delivery to be open; other orders need pickup to be open.
            if (currentType == OrderType.DELIVERY ? fetchedStore.getAttributes().getOpenDeliver()
                    : fetchedStore.getAttributes().getOpenPickup()) {
              if (AppCache.getInstance().getOrderType() != OrderType.DELIVERY || fetchedStore.getAttributes().getDeliveryEnabled().intValue() != 0) {
                if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY || fetchedStore.getAttributes().getPickupEnabled() != 0) {
                  // The cached selected store is passed on rather than fetchedStore, so the
                  // payload's location comes from AppCache.
                  showStore(true, AppCache.getInstance().getSelectedStore(), isScheduled ? time : null, loyaltyPointsRedeemed, false);
                  return;
                }
                message = AppCache.getInstance().getTextOrDefault("location_pickup_disabled",
                        "Your selected branch is no longer accepting orders. Please select another branch.");
              } else {
                message = AppCache.getInstance().getText("we_do_not_deliver_to_your_area");
              }
            } else {
              message = AppCache.getInstance().getText("store_is_closed");
            }
            view.showErrorMessage(message);
          } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
          }
        }
      });
    }
  }

  @Override
  public void clearCart() {
    syncOrderSession();
  }

  @Override
  public double updateMenuItem(boolean upsell, MenuItem item) {
    // Base price for the selected store's ID, or for null when no store is selected.
    double price = item.getPrice(AppCache.getInstance().getSelectedStore() != null ? AppCache.getInstance().getSelectedStore().getId() : null);
    // index of the first selected size, used to pick the combo
    int index = 0;

    if (com.checkout.frames.di.component.MenuItemSizeCounter.sizeCount(item) > 0) {
      // When the MenuItemSizeCounter.sizeCount check is positive, a non-promo item drops its base price and takes the
      // first selected entry's price instead. A promo item adds that price on top of its base
      // price.
      if (!item.isPromo()){
        price = 0;}
      Iterator sizeIterator = androidx.activity.f.sizesIterator(item);
      int position = 0;
      while (sizeIterator.hasNext()) {
        ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
        if (modifierItem.getAttributes().isSelected()){
          price += modifierItem.getAttributes().getPrice();
          index = position;
          break;
        }
        position++;
      }
    }

    // Only the first selected entry from each of these two iterators adds its price.
    Iterator modifierIterator = com.checkout.frames.di.component.d_2.drinksIterator(item);

    ModifierItem modifierItem;
    while(modifierIterator.hasNext()) {
      modifierItem = (ModifierItem)modifierIterator.next();
      if (modifierItem.getAttributes().isSelected()) {
        price += modifierItem.getAttributes().getPrice();
        break;
      }
    }

    modifierIterator = com.checkout.frames.di.component.a_2.friesIterator(item);
    while(modifierIterator.hasNext()) {
      modifierItem = (ModifierItem)modifierIterator.next();
      if (modifierItem.getAttributes().isSelected()) {
        price += modifierItem.getAttributes().getPrice();
        break;
      }
    }

    // Groups hidden by their visibility config add nothing, even when they hold selected items.
    for (ModifierGroup group : item.getModifierGroups()) {
      VisibilityConfig vsc = group.getAttributes().getVisibilityConfig();
      if (vsc != null && vsc.getInitialValue() != null && vsc.getInitialValue().equalsIgnoreCase("hidden")) {
        continue;
      }

      // running count of free modifiers already used in this group
      int freeIndex = 0;

      for (ModifierItem itemx : group.getModifierItems()) {
          if (itemx.getAttributes().isSelected()) {
              // Each group has a free allowance. While freeIndex is below getFreeModifiersCount,
              // cumulativeQuantity(itemx, freeIndex) decides the charge. A result below the
              // allowance makes the item free and becomes the new freeIndex. Otherwise the
              // allowance is closed and only the excess is charged: allowance 2, result 3 and
              // price 1.50 add 1.50, and a result equal to the allowance adds 0. Once the
              // allowance is closed, later selected items pay price × quantity.
              if (group.getAttributes().getFreeModifiersCount() > 0 && freeIndex < group.getAttributes().getFreeModifiersCount()){
                  int cumulative = ModifierQuantities.cumulativeQuantity(itemx,freeIndex);
                  if (cumulative < group.getAttributes().getFreeModifiersCount()){
                  freeIndex = ModifierQuantities.cumulativeQuantity(itemx,freeIndex);
              } else{
                  freeIndex = group.getAttributes().getFreeModifiersCount();
                  price += itemx.getAttributes().getPrice()  * (cumulative - group.getAttributes().getFreeModifiersCount());
              }
          } else {
                  price += itemx.getAttributes().getPrice() * itemx.getAttributes().getQuantity();
              }
          }
      }
    }

    // Selected ingredients add their price once per unit; deselected ones, shown as removed, cost
    // nothing.
    for (Ingredient ingredient : item.getIngredients()) {
      if (ingredient.getAttributes().isSelected()) {
        price += ingredient.getAttributes().getPrice();
      }
    }
    // Combo parts come from the combo at the first selected entry's index, while bindMenuItem and
    // buildOrderPayload use the last selected entry's index. Selected components add their price
    // unless isSandwichOnly is set, and their selected nested modifiers add price × quantity
    // either way. An exception is printed and the price so far is kept.
    try {
        if (item.isCombo) {
            for (MenuItemComponents mic: item.combo.get(index).components) {
                for (ComponentModifierItem combomi: mic.items) {
                    if (combomi.selected) {
                        if(!item.isSandwichOnly) {
                            price += combomi.price;
                        }
                        if (!combomi.modifierGroups.isEmpty()) {
                            for (ModifierGroup mG: combomi.modifierGroups) {
                                for (int i = 0; i < mG.getModifierItems().size(); i++) {
                                    if (mG.getModifierItems().get(i).getAttributes().isSelected()) {
                                        price = mG.getModifierItems().get(i).getAttributes().getPrice() * mG.getModifierItems().get(i).getAttributes().getQuantity()  + price;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    catch (Exception e)
    { e.printStackTrace(); }

    // A non-promo upsell line is priced for upsellQuantity when that does not exceed quantity. For
    // example, with quantity 3, upsellQuantity 2 prices 2 units and upsellQuantity 5 prices 3.
    int quantity = item.getAttributes().getQuantity();
    if (upsell && !item.isPromo()) {
      if (item.getAttributes().getUpsellQuantity() <= item.getAttributes().getQuantity()) {
        quantity = item.getAttributes().getUpsellQuantity();
      }
    }

    return (double)quantity * price;
  }

  @Override
  public void hideLoading() {
    syncOrderSession();
    AppCache.getInstance().clearCart();
    ArrayList<MenuItem> upsellItems = new ArrayList<>();
    for (MenuItem mI : cartItems) {
      if (mI.getAttributes().isUpsell()) {
        upsellItems.add(mI);
      }
    }
    if (upsellItems.size() > 0) {
      JsonObject order = new JsonObject();
      JsonArray items = new JsonArray();
      double totalValue = 0.0;

      for (MenuItem menuItem2 : upsellItems) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Integer.valueOf(menuItem2.getId()));
        // Sends the smaller of the upsell and cart quantities, so 3 and 2 give 2. The value uses
        // updateMenuItem in upsell mode, which prices the same units for non-promo lines.
        // Integer.valueOf throws if an item ID is not numeric.
        json.addProperty("quantity", Math.min(menuItem2.getAttributes().getUpsellQuantity(), menuItem2.getAttributes().getQuantity()));
        totalValue = this.updateMenuItem(true, menuItem2) + totalValue;
        items.add(json);
      }

      order.addProperty("value", totalValue);
      order.add("items", items);
      OrderService service = ApiClient.retrofit.create(OrderService.class);
      OrderStatusCallback callback = new OrderStatusCallback(this);
      service.createOrder(Schedulers.io.get(), orderId, order).enqueue(new CallbackAdapter(callback));
    } else {
      AppCache.getInstance().setOrderPlaced(true);
      orderType = AppCache.getInstance().getOrderType();
      view.onOrderCompleted(orderId);
    }
  }

  /**
   * Ends the cached order session once. The transaction ID is cleared from AppCache and from the
   * field before the request, so a repeat call returns at the empty check. On success, showStore
   * re-prices as a non-completed order with no time; failures are ignored.
   */
  public void syncOrderSession() {
    final String id = AppCache.getInstance().getTransactionId();
    if (id == null || id.isEmpty()) return;
    AppCache.getInstance().clearTransactionId();
    transactionId = "";
    OrderApi api = OrderApi.getInstance();
    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onSuccess(Object data) {
        showStore(false, AppCache.getInstance().getSelectedStore(), null, loyaltyPointsRedeemed, false);
      }

      @Override
      public void onError(Object error) {
      }
    };
    api.fetchOrderSession(id, callback);
  }

  /**
   * Server subtotal minus the promotion line, plus the free item's price or, when there is no free
   * item, the promo item's price from updateMenuItem. Example: subtotal 60, promotion 10 × 1 and
   * free item 8 give 58.
   */
  public double getOrderSubtotal(){
    double subTotal = subtotal - (promoPrice * promoQuantity);
    if (AppCache.getInstance().getFreeItem() != null) {
        MenuItem appFreeItem = AppCache.getInstance().getFreeItem();
        subTotal += updateMenuItem(false, appFreeItem);
    } else if (AppCache.getInstance().getPromoItem() != null) {
        MenuItem appFreeItem = AppCache.getInstance().getPromoItem();
        subTotal += updateMenuItem(false, appFreeItem);
    }
    return subTotal;
  }

  /**
   * Computes the payable total on the device from getDiscount's cart sum, not from the server
   * amounts. Example: a sum of 100, a 10% promotion capped at 5, delivery 10 and 15% exclusive VAT
   * give (100 − 5 + 10) × 1.15 = 120.75. With inclusive VAT the total is 105, and about 13.70 of
   * it is shown as VAT. Each call also updates the view's VAT line and sets the orderType field.
   */
  public double calculateTotal() {
    double SUBTOTAL = this.getDiscount();
    double DISCOUNT = 0.0;
    boolean isDeliveryPromo = false;

    if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getPromotion() != null) {
      Promotion promo = AppCache.getInstance().getPromotion();
      // A promotion discount applies only when both a campaign and a promotion are cached. A
      // percentage discount is capped by discountMax unless that is null or -1, so 10% of 80 = 8
      // is capped to 5; a fixed discount is taken as is.
      if (promo.getAttributes().getType().equalsIgnoreCase("discount")) {
        if (promo.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
          DISCOUNT = promo.getAttributes().getDiscountValue();
        } else if (promo.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
          DISCOUNT = (promo.getAttributes().getDiscountValue() / 100.0) * SUBTOTAL;
          if (promo.getAttributes().getDiscountMax() != null && promo.getAttributes().getDiscountMax().doubleValue() != -1 && DISCOUNT > promo.getAttributes().getDiscountMax()) {
            DISCOUNT = promo.getAttributes().getDiscountMax();
          }
        }
      } else {
        // A non-discount promotion whose campaign type is "delivery" removes the delivery charge
        // entirely below.
        Campaign campaign = AppCache.getInstance().getCampaign();
        if (campaign != null && !campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")
                && campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
          isDeliveryPromo = true;
        }
      }
    }

    Concept concept = AppCache.getInstance().getConcept();

    double totalDeliveryCharges = 0.0;
    orderType = AppCache.getInstance().getOrderType();
    // A null order type is charged delivery like a delivery order. A threshold of 0 turns off the
    // free-delivery price; otherwise a cart sum at or above the threshold switches to the special
    // delivery price. An exception from the concept getters leaves the base charge.
    if (orderType == null || orderType == OrderType.DELIVERY) {
      //calculate Delivery Charges
      totalDeliveryCharges = concept.getDeliveryCharge();
      //calculate minimum order amount for free delivery
      try {
        double minimumOrderFreeDeliveryPrice = concept.getMinimumOrderAmountFreeDelivery();
        if ((minimumOrderFreeDeliveryPrice != 0) && (SUBTOTAL >= minimumOrderFreeDeliveryPrice)) {
          totalDeliveryCharges = concept.getSpecialDeliveryPrice();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (isDeliveryPromo) {
      totalDeliveryCharges = 0.0;
    }

    double TOTAL = SUBTOTAL - DISCOUNT;
    // A discount larger than the cart sum is clamped to a zero total, but delivery and VAT are
    // still added after it.
    if (TOTAL < 0) TOTAL = 0;

    double VAT_AMOUNT = 0.0;
    double VAT_AMOUNT_DISPLAY = 0.0;
    if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("exclusive")) {
      VAT_AMOUNT = ((TOTAL + totalDeliveryCharges) * (concept.getVatRate() / 100.0));
      VAT_AMOUNT_DISPLAY = ((TOTAL + totalDeliveryCharges) * (concept.getVatRate() / 100.0));
    } else {
      // inclusive VAT is only extracted for display
      VAT_AMOUNT_DISPLAY = (TOTAL + totalDeliveryCharges) - (TOTAL + totalDeliveryCharges) / (1 + (concept.getVatRate() / 100.0));
    }

    double finalAmount = TOTAL + totalDeliveryCharges + VAT_AMOUNT;
    finalAmount += 0.0;

    if(loyaltyPointsRedeemed > 0){
      // The redeemed amount is money already, capped at the cart subtotal. buildOrderPayload sends
      // it as amount × conversion points, which the backend turns back into the same amount.
      finalAmount -= Math.min(loyaltyPointsRedeemed, getDiscount());
    }
    if (finalAmount < 0){
      finalAmount  = 0;
    }
    if (VAT_AMOUNT_DISPLAY <= 0) {
      VAT_AMOUNT_DISPLAY = 0;
    }

    boolean isInclusive = false;

    if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("inclusive")) {
      isInclusive = concept.getVatType().equalsIgnoreCase("inclusive") ? true : false;
    }

    view.showVat(isInclusive, PriceFormatter2.formatPrice(VAT_AMOUNT_DISPLAY));
    // Rounds to two decimals through text. Locale.ENGLISH keeps a '.' separator, so
    // Double.parseDouble does not fail under a comma-decimal locale; for example, 120.7512 becomes
    // 120.75.
    double f = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", finalAmount));
    return f;
  }

  @Override
  public double getTaxAmount() {
    return deliveryCharge ;
  }

  @Override
  public double getDiscount() {
    double subtotaltmp = 0;
    ArrayList<MenuItem> pos = AppCache.getInstance().getCartItems();
    for (MenuItem mI : pos) {
      subtotaltmp += updateMenuItem(false, mI);
    }
    try{
      if (AppCache.getInstance().getFreeItem() != null) {
        subtotaltmp += updateMenuItem(false, AppCache.getInstance().getFreeItem());
      }
      if (AppCache.getInstance().getPromoItem() != null) {
        subtotaltmp += AppCache.getInstance().getCampaign().getPromotion().getAttributes().getItemPrice();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return subtotaltmp;
  }

  @Override
  public double getTotal() {
    double totalSub = total - (promoPrice * promoQuantity);
    if (AppCache.getInstance().getFreeItem() != null) {
        MenuItem appFreeItem = AppCache.getInstance().getFreeItem();
        totalSub += updateMenuItem(false, appFreeItem);
    } else if (AppCache.getInstance().getPromoItem() != null) {
        MenuItem appFreeItem = AppCache.getInstance().getPromoItem();
        totalSub += updateMenuItem(false, appFreeItem);
    }
    return totalSub;
  }

  @Override
  public String getStoreName() {
    return orderId;
  }
  @Override
  public String getOrderId(){
    String id = "";
    Application app = AppCache.getInstance().getApplication();
    String paymentGateway = app.getAttributes().getPaymentGateway();
    switch (paymentGateway) {
      case "checkout" :
            id = "Checkout";
            break;
        case "peldalio":
        case "money-hash":
            id = "Money Hash";
            break;
        case "tap":
            id = "Tap";
            break;
        case "beldedor":
            id = "Beldedor";
            break;
        case "payfort":
            id = "Payfort";
            break;
        case "foodics-online":
            id = "Foodics Online";
            break;
        default:
            id = "Unknown";
    }
    return id;
  }


  @Override
  public double getSubtotal() {
    double I = AppCache.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0);
    if (I < 0) I = 0;
    return I;
  }

  @Override
  public double getDeliveryFee() {
      return (cashPresented);
  }

  @Override
  public void setTip(double i) {
    this.cashPresented = i;
  }

  @Override
  public void showError(String Id) {
      transactionId = Id;
      androidx.fragment.app.StringPreferences.put(AppCache.getInstance().prefs, "MukafaaTransactionId", Id);
  }

  @Override
  public String getOrderJson() {
    return orderJson.toString();
  }

  /** The priced order as JSON text: the "cart" the Mokafa'a OTP screen sends with the OTP request. */
  @Override
  public String getCurrency() {
    return getOrderJson();
  }

  @Override
  public void prepareOrder() {
    transactionId = AppCache.getInstance().getTransactionId();
    store = AppCache.getInstance().getSelectedStore();
  }

  @Override
  public boolean isPaymentEnabled() {
    return !(transactionId == null || transactionId.isEmpty());
  }

  @Override
  public boolean isDeliveryMode() {
    Application app = AppCache.getInstance().getApplication();
    return (AppCache.getInstance().getOrderType() == OrderType.DELIVERY
            ? app.getAttributes().getAllowedPaymentsDeliver()
            : app.getAttributes().getAllowedPaymentsPickup()).contains("alrajhi");
  }

  @Override
  public boolean isTaxIncluded() {
    boolean isIncluded = false;
    if(loyaltyPointsRedeemed > 0 && total <=0) {
      isIncluded = true;
    }
    return isIncluded;
  }

  @Override
  public void showStore(final boolean isCompleteOrder, final Store store, final String time, final int redeemedPoints, final boolean openModal) {
    // Stored first because buildOrderPayload reads the field, not the argument, for its
    // points-only test.
    this.loyaltyPointsRedeemed = redeemedPoints;
    OrderRepository api = OrderRepository.getInstance();
    Pair data = buildOrderPayload(true, isCompleteOrder, store, time, redeemedPoints, null);
    JsonObject payload = (JsonObject) data.first;
    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onSuccess(Object _data) {
        try {
          JSONObject data1 = (JSONObject) _data;
          JSONArray items = data1.getJSONArray("items");
          boolean isRemoved = false;

          // These are reset once per response and set from the promotion line. They stay 0 when
          // the cart is empty.
          promoPrice = 0.0D;
          promoQuantity = 0;
          JSONObject jsonObject1;
          for(int k = 0; k < items.length(); k++) {
            jsonObject1 = items.getJSONObject(k);
            MenuItem freebieItem = GsonProvider.getGson().fromJson(jsonObject1.toString(), MenuItem.class);

            // Each response line is compared against every cart line. A non-promotion line with a
            // cart line's ID zeroes that line's total and resets its price from the response. Any
            // such match drops the promo lines from AppCache's cart and refreshes the view.
            for (MenuItem menuItem22 : cartItems) {
                if (freebieItem.getIsPromotion()) {
                    promoPrice = freebieItem.getPrice();
                    promoQuantity = freebieItem.getQuantity();
                }
                if (!freebieItem.getIsPromotion() && menuItem22.getId().equals(freebieItem.getId())) {
                    cartItems.get(cartItems.indexOf(menuItem22)).setTotal(0d);
                    cartItems.get(cartItems.indexOf(menuItem22)).setPrice(freebieItem.getPrice(null));
                    cartItems.get(cartItems.indexOf(menuItem22)).setPrice(freebieItem.getPrice(null));
                    isRemoved = true;
                }
            }
          }
          if (isRemoved) {
              ArrayList<MenuItem> cartItemsUpdated = new ArrayList<MenuItem>();
              for (MenuItem mI: cartItems) {
                  if(!mI.isPromo()) {
                      cartItemsUpdated.add(mI);
                  }
              }
              AppCache.getInstance().setCartItems(cartItemsUpdated);
              view.refreshCart();
          }

          // Server amounts replace the fields that getOrderSubtotal, getTotal, getTaxAmount and
          // the final payload read; a loyalty amount in the response is cached in AppCache.
          OrderData orderData = OrderData.parse(data1);
          if(data1.has("loyalty-points-earnable")) {
              loyaltyPointsEarnable = data1.getInt("loyalty-points-earnable");
          }
          subtotal = orderData.getSubtotal();
          discount = orderData.getDiscount();
          double round = orderData.getRound();
          deliveryCharge = orderData.getDeliverCharge();
          double taxAmount = orderData.getCharges();
          vatAmount = orderData.getVatAmount();

          total = orderData.getTotal();

          if(data1.has("loyalty")){
            JSONObject loyalty = data1.getJSONObject("loyalty");
            if(loyalty.has("amount")){
              double amount = loyalty.getDouble("amount");
              AppCache.getInstance().setLoyaltyAmount(amount);
            }
          }
          double pointValue = 0.0;

          if (redeemedPoints > 0) {
              pointValue = redeemedPoints;
          }

          // The redeemed points are passed as the amount shown. The point count is redeemed ×
          // pointConversion truncated to int, so 12 × 2.5 gives 30. The conversion needs loyalty
          // data loaded by getLoyalty; without it the exception is caught below and nothing more
          // runs.
          view.showOrderSummary(getOrderSubtotal(),
                  orderData.getDiscountDisplay(),
                  getTotal(),
                  deliveryCharge,
                  pointValue,
                  redeemedPoints > 0 ? (int)(redeemedPoints * Double.parseDouble(AuthManager.getInstance().getLoyalty().getAttributes().getPointConversion())) : 0,
                  orderData.getCharges());

          // free is true when either a free item or a promo item is cached. It decides which JSON
          // reaches processPayment and whether orderJson is replaced by the raw response.
          boolean free = false;
          if( AppCache.getInstance().getFreeItem() != null || AppCache.getInstance().getPromoItem() != null) {
            free = true;
          }

          if(data1.has("error") && !data1.isNull("error")) {
            String err = data1.getString("error");
            view.showErrorMessage(err);
          }
          else {
            if (isCompleteOrder) {
              if(!free){
                processPayment(store, time, _data.toString(), redeemedPoints);
              }
              else{
                // Final-mode payload with server fields such as delivery-charge, taxes and
                // vat-amount copied from the response; it becomes orderJson before submission.
                Pair orderPayload = buildOrderPayload(false, false, store, time, redeemedPoints, JsonParser.parseString(data1.toString()).getAsJsonObject());
                JsonObject order = (JsonObject) orderPayload.first;
                orderJson = order;
                processPayment(store, time, orderJson.toString(), redeemedPoints);
              }
            } else {
              // Pricing-only path: dialogs close, and openModal asks the view to show retry.
              view.dismissDialogs();
              if (openModal) {
                view.showRetry();
              }
            }
          }

          // For non-free orders, orderJson is replaced by the raw response only after
          // processPayment has been called; a failure parsing it is caught along with the rest of
          // this handler.
          if (!free){
            orderJson = (JsonObject) new JsonParser().parse(_data.toString());
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      @Override
      public void onError(Object data) {
        ErrorHandler.logError(data);

        try {
          if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            if (obj.has("error") && !obj.isNull("error")) {
              view.showErrorMessage(ErrorHandler.parse(obj, AppCache.getInstance().getText("an_error_occurred"), null));
              return;
            } else if (obj.has("messages") && !obj.isNull("messages")) {
              Object messages = obj.get("messages");
              if (messages instanceof JSONObject) {
                JSONObject messageDict = (JSONObject) messages;
                List messagesList = new ArrayList();
                Iterator<String> iterator = messageDict.keys();

                while (iterator.hasNext()) {
                  String key = iterator.next();
                  if (messageDict.get(key) instanceof JSONArray) {
                    JSONArray values = (JSONArray) messageDict.get(key);
                    Type type = new StringListTypeToken().getType();
                    List messageValues = (List) GsonProvider.getGson().fromJson(values.toString(), type);
                    messagesList.addAll(messageValues);
                  }
                }

                view.showErrorMessages(messagesList);
              }

              return;
            }
          }

          view.showErrorMessage(AppCache.getInstance().getText("an_error_occurred"));
        } catch (JSONException e) {
          e.printStackTrace();
          view.showErrorMessage(AppCache.getInstance().getText("an_error_occurred"));
        }
      }
    };
    api.submitOrder(payload, callback);
  }

  /**
   * Submits the order body taken from responseJson and reacts to the result. On success it stores
   * the new order ID, recomputes finalTotal, logs purchase and coupon events, saves the earnable
   * points under the order ID and tells the view the order is placed. A card payment with a
   * positive server total then continues in the gateway's flow; other payment types and zero
   * totals finish through hideLoading. A missing data object or a JSON error shows
   * sorry_error_payment.
   */
  public void processPayment(final Store store, final String time, String responseJson, final int redeemedPoints) {
    // Built in final mode with payment set, so it sends the Payment Attempt event and supplies the
    // purchase parameters logged below. It also reloads cartItems from AppCache and can switch the
    // cached payment type to cash or none.
    final Pair data = buildOrderPayload(false, true, store, time, redeemedPoints, null);
    final JsonObject order = GsonProvider.getGson().fromJson(responseJson, JsonObject.class);
    OrderService api = ApiClient.retrofit.create(OrderService.class);

    ResponseCallback responseCallback = new ResponseCallback() {
      @Override
      public void onSuccess(Object _data) {
        try {
          if (_data instanceof JSONObject) {
              JSONObject jsonObject = ((JSONObject) _data).getJSONObject("data");
              orderId = jsonObject.getString("id");
              orderType = AppCache.getInstance().getOrderType();

              finalTotal = calculateTotal();

              PaymentType paymentType = AppCache.getInstance().getPaymentType();
              view.logEvent("ItemPurchased", (HashMap) data.second, "Price", total);
              String amount = String.valueOf(total);
              view.logPurchaseValue(amount);
              view.logPurchaseTotal(total);
              applyCouponAndCampaign();

              AnalyticsTrackerKt.trackPurchase(finalTotal);

              AppCache.getInstance().setOrderNotes("");
              AppCache.getInstance().prefs.edit().putInt("LoyaltyPointsEarnable_" + orderId, loyaltyPointsEarnable).commit();
              view.onOrderPlaced(orderId);
              AnalyticsManager.trackOrder(orderId, store, order.get("type").getAsString(), paymentType.getValue());
              EventLogger.log(LogLevel.INFO, orderId, paymentType.getValue(), "Order Successful");
              // Two gateway keys open the new-card screen when no cards are saved and the
              // saved-card screen otherwise. Two keys post an intent with the server total and the
              // order ID. One creates a payment through the repository with PaymentOptionCallback,
              // and one starts the card flow in the view with the total. An unrecognized key shows
              // an error.
              if (paymentType == PaymentType.CARD && !(total <= 0)) {
                  String payment = AppCache.getInstance().getApplication().getAttributes().getPaymentGateway();
                  switch (payment) {
                      case "checkout":
                      case "foodics-online":
                          if (AppCache.getInstance().getSavedCards().isEmpty()) {
                              view.openNewCardPayment(orderId);
                      } else {
                          view.openSavedCardPayment(orderId);
                      }
                          break;

                      case "peldalio":
                            case "money-hash":
                            String orderIdMH = orderId;
                            double totalValueMH = total;
                            OrderService api = ApiClient.retrofit.create(OrderService.class);
                            PeldaLioRequestIntent peldaLioRequestIntent = new PeldaLioRequestIntent(totalValueMH, orderIdMH);
                            PeldaLioIntentCallback callback = new PeldaLioIntentCallback(CheckoutPresenter.this, orderIdMH);
                            api.postPeldaLioIntent(Schedulers.io.get(), peldaLioRequestIntent).enqueue(callback);
                          break;
                      case "beldedor":
                          MoyasarRepository beldedorRepository = MoyasarRepository.getInstance();
                          PaymentOptionCallback paymentOptionCallback = new PaymentOptionCallback(CheckoutPresenter.this);
                          beldedorRepository.execute(((MoyasarService) beldedorRepository.service).createPayment(Schedulers.io.get()), paymentOptionCallback);
                          break;
                      case  "payfort":

                          break;
                      case "tap":
                            view.startTapPayment(orderId, total);
                            break;

                      default:
                          view.showErrorMessage("Payment gateway not found");
                  }
              } else {
                  hideLoading();
            }
          } else {
              view.showErrorMessage(AppCache.getInstance().getText("sorry_error_payment"));
        }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showErrorMessage(AppCache.getInstance().getText("sorry_error_payment"));
        }
      }

      @Override
      public void onError(Object data) {
        ErrorHandler.logError(data);
        view.showErrorMessage(ErrorHandler.parse(data, AppCache.getInstance().getText("sorry_error_payment"), null));
      }
    };
    api.submitPayment(Schedulers.io.get(), order).enqueue(new CallbackAdapter(responseCallback));
  }

  /**
   * Logs the coupon code and, separately, the campaign when both a campaign and a promotion are
   * cached, so one order can log two coupon events.
   */
  public void applyCouponAndCampaign(){
    if (AppCache.getInstance().getCouponCode() != null) {
      String id = AppCache.getInstance().getCouponCode();
      String name = AppCache.getInstance().getCouponName();
      view.logCoupon(id, name);
    }
    if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getPromotion() != null) {
      String id = AppCache.getInstance().getCampaign().getId();
      String name = AppCache.getInstance().getCampaign().getAttributes().getName();
      view.logCoupon(id, name);
    }
  }

  /**
   * Builds the order JSON and the item-level purchase parameters. With
   * calculateTotal_analyticsOnly true it prices from the local cart, omits promo lines and sends a
   * zero discount. With it false it uses getOrderSubtotal, the server discount and delivery charge
   * and getTotal, and copies server fields from dataPayload when one is given. payment also sends
   * a Payment Attempt tracking event. Returns a Pair of the order JSON and the parameter map.
   */
  public Pair buildOrderPayload(boolean calculateTotal_analyticsOnly, boolean payment, Store store, String time, int redeemedPoints, JsonObject dataPayload) {
    Customer c = AuthManager.getInstance().getCustomer();
    Concept concept = AppCache.getInstance().getConcept();
    // Reloads the cart from AppCache and appends the free and promo items again, flagged as promo,
    // so the displayed rows change with it.
    cartItems = AppCache.getInstance().getCartItems();
    menuItems = AppCache.getInstance().getCartItems();
    try{
      if (AppCache.getInstance().getFreeItem() != null) {
        MenuItem appFreeItem = AppCache.getInstance().getFreeItem();
        appFreeItem.setPromo(true);
        cartItems.add(appFreeItem);
      }
      if (AppCache.getInstance().getPromoItem() != null) {
          MenuItem appFreeItem = AppCache.getInstance().getPromoItem();
          appFreeItem.setPromo(true);
          cartItems.add(appFreeItem);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    double SUBTOTAL = !calculateTotal_analyticsOnly ? this.getOrderSubtotal() : this.getDiscount();
    // Pricing mode starts from the concept's delivery charge and switches to the special price
    // when a non-zero threshold is met; final mode takes the server's deliveryCharge. Dine-in,
    // pickup and curbside orders then zero it below.
    double totalDeliveryCharges = concept.getDeliveryCharge();
    String vatType = concept.getVatType();

    try {
      //calculate minimum order amount for free delivery
      double minimumOrderFreeDeliveryPrice = concept.getMinimumOrderAmountFreeDelivery();
      if ((minimumOrderFreeDeliveryPrice != 0) && (SUBTOTAL >= minimumOrderFreeDeliveryPrice)) {
        totalDeliveryCharges = concept.getSpecialDeliveryPrice();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!calculateTotal_analyticsOnly) {
      totalDeliveryCharges = deliveryCharge;
    }

    JsonObject order = new JsonObject();
    // getCustomer must not return null; the customer ID is sent only when it is present.
    if (c.getId() != null)
      order.addProperty("customer", c.getId());

    if (time != null) order.addProperty("scheduled-time", time);
    if (transactionId != null && !transactionId.isEmpty()) {
      JsonObject loyalty = new JsonObject();
      loyalty.addProperty("provider", "alrajhi");
      loyalty.addProperty("transaction-id", transactionId);
      order.add("loyalty", loyalty);
    }
    if (redeemedPoints > 0) {
      // Redeemed points are sent scaled by the loyalty point conversion and truncated, so 15 × 10
      // gives 150 and 7 × 1.5 gives 10. Loyalty data must have been loaded by getLoyalty.
      order.addProperty("points", (int) ( (Double.parseDouble(AuthManager.getInstance().getLoyalty().getAttributes().getPointConversion()) * redeemedPoints)) );
    }

    order.addProperty("source", "Android");
    order.addProperty("notes", AppCache.getInstance().getOrderNotes());
    order.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", SUBTOTAL)));
    Map<String, Object> analytics = new HashMap<String, Object>();

    if (AppCache.getInstance().getCouponCode() != null) { // Coupon
      JsonArray coupons = new JsonArray();
      coupons.add(AppCache.getInstance().getCouponCode());
      order.add("coupons", coupons);
      analytics.put("coupons", coupons);
    }
    if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getPromotion() != null) { // Campaign & Promotion
      order.addProperty("campaign-id", AppCache.getInstance().getCampaign().getId());
      analytics.put("campaign-id", AppCache.getInstance().getCampaign().getId());
    }
    // In pricing mode DISCOUNT is 0, so TOTAL equals the subtotal unless the subtotal is negative.
    // In final mode the server discount is sent as received; TOTAL is clamped but only feeds
    // grandTotal, which getTotal replaces.
    double DISCOUNT = !calculateTotal_analyticsOnly ? discount : 0.0;
    double TOTAL = SUBTOTAL - DISCOUNT;
    if (TOTAL < 0){
      TOTAL = 0.0;
      DISCOUNT = SUBTOTAL;
    }
    order.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", !calculateTotal_analyticsOnly ? discount : DISCOUNT)));

    if (!calculateTotal_analyticsOnly) {
        // Copies server fields when they are present. A location copied here is replaced below
        // whenever the order type adds its own location.
        if(dataPayload != null){
            if(dataPayload.has("loyalty-points-earnable")){
                order.add("loyalty-points-earnable", dataPayload.get("loyalty-points-earnable"));
            }
            if(dataPayload.has("location")){
                order.add("location", dataPayload.get("location"));
            }
            if(dataPayload.has("delivery-charge")){
                order.add("delivery-charge", dataPayload.get("delivery-charge"));
            }
            if(dataPayload.has("charges")){
                order.add("charges", dataPayload.get("charges"));
            }
            if(dataPayload.has("taxes")){
                order.add("taxes", dataPayload.get("taxes"));
            }
            if(dataPayload.has("taxes")){
                order.add("taxes", dataPayload.get("taxes"));
            }
            if(dataPayload.has("discount-display")){
                order.add("discount-display", dataPayload.get("discount-display"));
            }
            if(dataPayload.has("round")){
                order.add("round", dataPayload.get("round"));
            }
            if(dataPayload.has("vat-amount")){
                order.add("vat-amount", dataPayload.get("vat-amount"));
            }
        }
    }

    // Switching on a null order type throws NullPointerException, whereas calculateTotal treats
    // null as delivery. Pickup is sent as "to-go" when the application also offers dine-in, and as
    // "pickup" otherwise.
    switch (AppCache.getInstance().getOrderType()) {
      case DINE_IN:
        order.addProperty("type", "eat-in");
        if (store != null) {
          order.addProperty("location", store.getId());
          order.addProperty("table-label", AppCache.getInstance().getTableLabel());
        }
        totalDeliveryCharges = 0.0;

        break;
      case PICKUP:
        order.addProperty("type", AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN) ? "to-go" : "pickup");
        if (store != null) {
          order.addProperty("location", store.getId());
        }
        totalDeliveryCharges = 0.0;
        break;

        case DELIVERY:
            order.addProperty("type", "deliver");
            Address address = AppCache.getInstance().getSelectedAddress();
            if (address != null) order.addProperty("address", address.getId());
            break;

        case CURBSIDE:
            if (store != null) {
                // Curbside sends the cached selected store's ID, guarded by the store argument
                // being non-null.
                order.addProperty("location", AppCache.getInstance().getSelectedStore().getId());
            }
            if (AppCache.getInstance().getSelectedCar() != null) {
                order.addProperty("car-id", AppCache.getInstance().getSelectedCar().getId());
            }
            order.addProperty("type", "curbside");
            totalDeliveryCharges = 0;
            break;

        default:
            break;
    }

    // vat-amount is added in pricing mode for exclusive VAT, using the previous response's
    // vatAmount, so the first pricing call of a new presenter sends none.
    if (vatType != null && (vatType.equalsIgnoreCase("exclusive") && calculateTotal_analyticsOnly)) {
      if (vatAmount > 0) {
        order.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatAmount)));
      }
    }

    // In pricing mode this is the cart total plus delivery. For example, 40 + 5 gives 45. Final
    // mode uses getTotal.
    double grandTotal = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", TOTAL + totalDeliveryCharges + 0));
    if (grandTotal < 0) grandTotal = 0;

    if(!calculateTotal_analyticsOnly) grandTotal = getTotal();
    order.addProperty("total", grandTotal);
    analytics.put("total", grandTotal);

    // Uses the field loyaltyPointsRedeemed and the last server total. When points cover the whole
    // order, the cached payment type is forced to cash so that the payment block below is built.
    boolean isPointOnly = (loyaltyPointsRedeemed > 0 && total <=0)? true:false;
    if(isPointOnly){
      AppCache.getInstance().setPaymentType(PaymentType.CASH);
    }

    PaymentType paymentType = AppCache.getInstance().getPaymentType();
    // A cash-like type not allowed for the current order type resets the cached type to NONE and
    // adds no payment block. An allowed type sends method, amount = grandTotal and cash-presented.
    // Card payments get no payment block here, only the analytics entry.
    if (paymentType != PaymentType.NONE && paymentType != PaymentType.CARD) {
      PaymentType p = AppCache.getInstance().getPaymentType();
      Application app = AppCache.getInstance().getApplication();
      OrderType o = AppCache.getInstance().getOrderType();
      if (!(o == OrderType.DELIVERY ? app.getAttributes().getDeliverPaymentTypes() : app.getAttributes().getPickupPaymentTypes()).contains(p)) {
        AppCache.getInstance().setPaymentType(PaymentType.NONE);
      } else {
        JsonObject paymentJson = new JsonObject();
        paymentJson.addProperty("method", AppCache.getInstance().getPaymentType().getValue());
        paymentJson.addProperty("amount", grandTotal);
        paymentJson.addProperty("cash-presented", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", this.cashPresented)));
        order.add("payment", paymentJson);
        analytics.put("paymentType", AppCache.getInstance().getPaymentType().getValue());
      }
    } else if (paymentType == PaymentType.CARD) {
      analytics.put("paymentType", PaymentType.CARD.getValue());
    }

    JsonArray items = new JsonArray();
    HashMap<String, String> purchaseParam = new HashMap<>();
    ArrayList<Map<String, String>> events = new ArrayList<>();
    String locationId = null;
    if (AppCache.getInstance().getSelectedStore() != null) locationId = AppCache.getInstance().getSelectedStore().getId();

    // purchaseParam is one map reused across items and modifiers, so the returned map holds the
    // last value written for each key.
    for (MenuItem item : cartItems) {
      if (calculateTotal_analyticsOnly && item.isPromo()) {
        continue;
      }
      purchaseParam.put("Item Name", item.getAttributes().getName());
      purchaseParam.put("Item Quantity", String.valueOf(item.getAttributes().getQuantity()));
      HashMap<String, String> itemEvent = new HashMap<>();
      itemEvent.put("item-id", item.getId());
      itemEvent.put("item-name", item.getName(LocaleManager.getInstance().getLanguageCode()));
      itemEvent.put("item-price", String.format(Locale.ENGLISH, "%.2f", item.getPrice(locationId)));
      itemEvent.put("item-quantity", String.valueOf(item.getAttributes().getQuantity()));
      events.add(itemEvent);
      JsonObject itemJson = new JsonObject();
      JsonArray modifiers = new JsonArray();
      JsonArray ingredients = new JsonArray();
      itemJson.addProperty("id", item.getId());
      // The item price is the base price for the location; modifiers and combo parts go in their
      // own arrays with their own prices.
      itemJson.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", item.getPrice(locationId))));
      itemJson.addProperty("quantity", item.getAttributes().getQuantity());
      itemJson.addProperty("is-reorder", item.getAttributes().isReorder());
      itemJson.addProperty("is-promotion", item.isPromo());
      itemJson.addProperty("notes", item.getAttributes().getNotes());
      Iterator sizeIterator = item.getSizes().getModifierItems().iterator();

      // index of the last selected size, used to pick the combo
      int sizeIndex = 0;
      for (int i = 0; sizeIterator.hasNext(); ++i) {
        ModifierItem modifier = (ModifierItem) sizeIterator.next();
        if (modifier.getAttributes().isSelected()) {
          JsonObject modifierJson = new JsonObject();
          modifierJson.addProperty("id", modifier.getId());
          androidx.activity.result.d_2.putPriceAndQuantity(Locale.ENGLISH, "%.2f",
                  new Object[]{android.support.v4.media.b_2.unitPrice(modifier)}, modifierJson, "price", modifier, "quantity");
          modifiers.add(modifierJson);
          purchaseParam.put("Modifier Name", modifier.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()));
          purchaseParam.put("Modifier Quantity", String.valueOf(modifier.getAttributes().getQuantity()));
          sizeIndex = i;
        }
      }

      Iterator modifierIterator = com.checkout.frames.di.component.d_2.drinksIterator(item);

      ModifierItem modifier;
      while (modifierIterator.hasNext()) {
        modifier = (ModifierItem) modifierIterator.next();
        if (modifier.getAttributes().isSelected()) {
          JsonObject modifierJson = new JsonObject();
          modifierJson.addProperty("id", modifier.getId());
          androidx.activity.result.d_2.putPriceAndQuantity(Locale.ENGLISH, "%.2f",
                  new Object[]{android.support.v4.media.b_2.unitPrice(modifier)}, modifierJson, "price", modifier, "quantity");
          modifiers.add(modifierJson);
          purchaseParam.put("Modifier Name", modifier.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()));
          purchaseParam.put("Modifier Quantity", String.valueOf(modifier.getAttributes().getQuantity()));
        }
      }

      modifierIterator = com.checkout.frames.di.component.a_2.friesIterator(item);

      while (modifierIterator.hasNext()) {
        modifier = (ModifierItem) modifierIterator.next();
        if (modifier.getAttributes().isSelected()) {
          JsonObject modifierJson = new JsonObject();
          modifierJson.addProperty("id", modifier.getId());
          androidx.activity.result.d_2.putPriceAndQuantity(Locale.ENGLISH, "%.2f",
                  new Object[]{android.support.v4.media.b_2.unitPrice(modifier)}, modifierJson, "price", modifier, "quantity");
          modifiers.add(modifierJson);
          purchaseParam.put("Modifier Name", modifier.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()));
          purchaseParam.put("Modifier Quantity", String.valueOf(modifier.getAttributes().getQuantity()));
        }
      }

      // Follows updateMenuItem's free allowance. A modifier that crosses the allowance is split
      // into a free entry and a paid entry with the same ID: allowance 2, quantity 3 and
      // cumulativeQuantity returning 3 send quantity 2 at price 0 plus quantity 1 at the unit
      // price. A result within the allowance sends one free entry, and once the allowance is used
      // up, one paid entry.
      for (ModifierGroup group : item.getModifierGroups()) {
        VisibilityConfig vsc = group.getAttributes().getVisibilityConfig();
        if (vsc == null || vsc.getInitialValue() == null || !vsc.getInitialValue().equalsIgnoreCase("hidden")) {
          // running count of free modifiers already used in this group
          int freeIndex = 0;

          for (ModifierItem modifierItem : group.getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
              JsonObject modifierJson = null;
              JsonObject modifierJson2 = null;
              if (group.getAttributes().getFreeModifiersCount() > 0 && freeIndex < group.getAttributes().getFreeModifiersCount()) {
                int cumulative = ModifierQuantities.cumulativeQuantity(modifierItem, freeIndex);
                if (cumulative <= group.getAttributes().getFreeModifiersCount()) {
                  int nextIndex = ModifierQuantities.cumulativeQuantity(modifierItem, freeIndex);
                  modifierJson = new JsonObject();
                  modifierJson.addProperty("id", modifierItem.getId());
                  modifierJson.addProperty("price", 0);
                  modifierJson.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                  freeIndex = nextIndex;
                } else {
                  int freeCount = group.getAttributes().getFreeModifiersCount();
                  modifierJson = new JsonObject();
                  modifierJson.addProperty("id", modifierItem.getId());
                  modifierJson.addProperty("price", 0);
                  modifierJson.addProperty("quantity", modifierItem.getAttributes().getQuantity() - (cumulative - group.getAttributes().getFreeModifiersCount()));
                  modifierJson2 = new JsonObject();
                  modifierJson2.addProperty("id", modifierItem.getId());
                  modifierJson2.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", android.support.v4.media.b_2.unitPrice(modifierItem))));
                  modifierJson2.addProperty("quantity", cumulative - group.getAttributes().getFreeModifiersCount());
                  freeIndex = freeCount;
                }
              } else {
                modifierJson2 = new JsonObject();
                modifierJson2.addProperty("id", modifierItem.getId());
                androidx.activity.result.d_2.putPriceAndQuantity(Locale.ENGLISH, "%.2f",
                        new Object[]{android.support.v4.media.b_2.unitPrice(modifierItem)}, modifierJson2, "price", modifierItem, "quantity");
              }

              if (modifierJson != null) {
                modifiers.add(modifierJson);
              }

              if (modifierJson2 != null) {
                modifiers.add(modifierJson2);
              }

              purchaseParam.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()));
              purchaseParam.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
            }
          }
        }
      }

      // Only selected ungrouped modifier items are sent, with no location filter.
      for (ModifierItem itemModifier : item.getModifierItems()) {
        if (!itemModifier.getAttributes().isSelected()) {
          continue;
        }
        JsonObject modifierJson = new JsonObject();
        modifierJson.addProperty("id", itemModifier.getId());
        androidx.activity.result.d_2.putPriceAndQuantity(Locale.ENGLISH, "%.2f",
                new Object[]{android.support.v4.media.b_2.unitPrice(itemModifier)}, modifierJson, "price", itemModifier, "quantity");
        modifiers.add(modifierJson);
        purchaseParam.put("Modifier Name", itemModifier.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguageCode()));
        purchaseParam.put("Modifier Quantity", String.valueOf(itemModifier.getAttributes().getQuantity()));
      }

      // Sends the ingredients that are not selected, the same set bindMenuItem lists after the
      // remove label, each with its price and quantity.
      for (Ingredient o : item.getIngredients()) {
        if (!o.getAttributes().isSelected()) {
          JsonObject ingredient = new JsonObject();
          ingredient.addProperty("id", o.getId());
          ingredient.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o.getAttributes().getPrice())));
          ingredient.addProperty("quantity", o.getAttributes().getQuantity());
          ingredients.add(ingredient);
          purchaseParam.put("Ingredient Name", o.getAttributes().getName());
          purchaseParam.put("Ingredient Quantity", String.valueOf(o.getAttributes().getQuantity()));
        }
      }
      // Combo parts come from the combo at sizeIndex. Each selected component is sent with
      // quantity 1, an empty ingredients array and its selected nested modifiers. An exception is
      // printed and the item is still added, without combo-items if the failure came before they
      // were attached.
      try {
        if (item.isCombo) {
            JsonArray comboItems = new JsonArray();

            for (MenuItemComponents components : item.combo.get(sizeIndex).components) {
                for (ComponentModifierItem cMI: components.items) {
                    if (cMI.selected) {
                        JsonObject componentModifierItem = new JsonObject();
                        componentModifierItem.addProperty("id", cMI.id);
                        componentModifierItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", cMI.price)));
                        componentModifierItem.addProperty("quantity", 1);
                        componentModifierItem.add("ingredients", new JsonArray());
                        JsonArray cModifiers = new JsonArray();
                        if (!cMI.modifierGroups.isEmpty()) {
                            for (ModifierGroup mG : cMI.modifierGroups) {
                                for (int index = 0; index < mG.getModifierItems().size(); index++) {
                                    if (mG.getModifierItems().get(index).getAttributes().isSelected()) {
                                        JsonObject modifierItems = new JsonObject();
                                        modifierItems.addProperty("id", mG.getModifierItems().get(index).getId());
                                        modifierItems.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", mG.getModifierItems().get(index).getAttributes().getPrice())));
                                        modifierItems.addProperty("quantity", mG.getModifierItems().get(index).getAttributes().getQuantity());
                                        cModifiers.add(modifierItems);
                                    }
                                }
                            }
                        }
                        componentModifierItem.add("modifiers", cModifiers);
                        comboItems.add(componentModifierItem);
                    }
                }
            }
            itemJson.add("combo-items",comboItems);
        }
      }
      catch (Exception e)
      { e.printStackTrace(); }
      itemJson.add("ingredients", ingredients);
      itemJson.add("modifiers", modifiers);
      items.add(itemJson);
    }

    order.add("items", items);
    // Only when payment is set: the analytics map gains the currency symbol and item events and is
    // sent as custom values of a Payment Attempt event, merged while holding the builder's lock.
    if (payment) {
      String symbol = AppCache.getInstance().getConcept().getCurrencySymbol();
      analytics.put("currency", symbol);
      analytics.put("items", events);
      EventApi eventBuilder = Event.buildWithEventName("Payment Attempt");
      Map eventMap = MapsKt.toMap(analytics);
      synchronized(eventBuilder) {
        eventBuilder.mergeCustomValues(new JSONObject(eventMap));
      }
      eventBuilder.send();
    }
    Pair pair = new Pair<>(order, purchaseParam);
    return pair;
  }
}
