/*
 * Builds Firebase Analytics events for menu items and the checkout. Each Events2 method puts the
 * item fields into one bundle and the event fields into another, with names in the LocaleManager
 * language and currency from the AppCache concept. logItemClick and trackItemSelected both forward
 * to logSelectItem. logCheckout works out a total and forwards to logAddPaymentInfo. The two
 * static fields hold the same Events2 object, which keeps no state.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.core.AppCache;
import app.core.LocaleManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyticsHost {

    /**
     * The single shared helper object; INSTANCE below refers to this same object.
     */
    @NotNull
    public static final Events2 events = new Events2();

    /** The same helpers, as the checkout names them. */
    @NotNull
    public static final Events2 INSTANCE = events;

    public static final class Events2 {

        public Events2() {
            super();
        }

        /**
         * Nothing is logged when context is null. value is used both as the item's price and as
         * the event value, while quantity goes only on the event. With value 4.5 and quantity 2,
         * both price and value are 4.5, not 9.
         */
        public final void logAddToWishlist(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCategory, double value, int quantity) {
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            if (context != null) {
                Bundle param = new Bundle();
                Bundle event = new Bundle();
                param.putString("item_id", menuItem.getId());
                param.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
                // When there is no category, item_category is stored with a null value rather than
                // left out.
                param.putString("item_category", menuCategory != null ? menuCategory.getName(LocaleManager.getInstance().getLanguage()) : null);
                param.putDouble("price", value);
                // The int quantity is widened to a long for the bundle.
                event.putLong("quantity", quantity);
                event.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
                event.putDouble("value", value);
                // The item bundle is the only entry of "items".
                event.putParcelableArray("items", new Parcelable[]{param});
                FirebaseAnalytics.getInstance(context).logEvent("add_to_wishlist", event);
            }
        }

        /**
         * Builds one item bundle per menu item from that item's own price and quantity attributes,
         * so the passed value affects only the event total. An empty list still logs the event,
         * with an empty items list.
         */
        public final void logAddPaymentInfo(@Nullable Context context, @NotNull List<? extends MenuItem> menuItems, double value) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            ArrayList items = new ArrayList();

            for (MenuItem item : menuItems) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(LocaleManager.getInstance().getLanguage()));
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, item.getAttributes().getPrice());
                bundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.getAttributes().getQuantity());
                items.add(bundle);
            }

            Bundle param = new Bundle();
            param.putString(FirebaseAnalytics.Param.CURRENCY, AppCache.getInstance().getConcept().getCurrencyCode());
            param.putDouble(FirebaseAnalytics.Param.VALUE, value);
            // The payment type is the value of the order payment currently held in AppCache.
            param.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, AppCache.getInstance().getOrderPayment().getValue());
            // Items go in here as an ArrayList, whereas the other events send an array.
            param.putParcelableArrayList("items", items);
            FirebaseAnalytics.getInstance(context).logEvent("add_payment_info", param);
        }

        /**
         * Nothing is logged when context is null. The category supplies the list id and name;
         * without one, both are stored as null, as is item_category.
         */
        public final void logSelectItem(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCategory, double value) {
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            if (context != null) {
                Bundle param = new Bundle();
                Bundle items2 = new Bundle();
                param.putString("item_id", menuItem.getId());
                param.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
                param.putString("item_category", menuCategory != null ? menuCategory.getName(LocaleManager.getInstance().getLanguage()) : null);
                param.putDouble("price", value);
                items2.putString("item_list_id", menuCategory != null ? menuCategory.getId() : null);
                items2.putString("item_list_name", menuCategory != null ? menuCategory.getName(LocaleManager.getInstance().getLanguage()) : null);
                items2.putParcelableArray("items", (Parcelable[])(new Bundle[]{param}));
                FirebaseAnalytics.getInstance(context).logEvent("select_item", items2);
            }

        }

        /** Logs select_item for a menu card tapped on the home screen. */
        public final void logItemClick(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCategory, double value) {
            logSelectItem(context, menuItem, menuCategory, value);
        }

        /** Logs select_item for a menu item chosen from a category list. */
        public final void trackItemSelected(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCategory, double value) {
            logSelectItem(context, menuItem, menuCategory, value);
        }

        /**
         * Logs view_item with the item as the only entry of "items", in the concept's currency.
         * Nothing is sent when context is null.
         */
        public final void trackItemView(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCategory, double value) {
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            if (context != null) {
                Bundle item = new Bundle();
                item.putString(FirebaseAnalytics.Param.ITEM_ID, menuItem.getId());
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItem.getName(LocaleManager.getInstance().getLanguage()));
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, menuCategory != null ? menuCategory.getName(LocaleManager.getInstance().getLanguage()) : null);
                // As in logAddToWishlist, the passed value serves as both the unit price and the
                // event value.
                item.putDouble(FirebaseAnalytics.Param.PRICE, value);
                Bundle param = new Bundle();
                param.putString(FirebaseAnalytics.Param.CURRENCY, AppCache.getInstance().getConcept().getCurrencyCode());
                param.putDouble(FirebaseAnalytics.Param.VALUE, value);
                param.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{item});
                FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, param);
            }
        }

        /**
         * Logs add_payment_info for the cart when the order is placed. The value is params'
         * "value" when it holds a number, else the cart total (price times quantity per line).
         */
        public final void logCheckout(@Nullable Context context, @NotNull List<? extends MenuItem> cart, @Nullable Map<String, Object> params) {
            Intrinsics.checkNotNullParameter(cart, "cart");
            // A value that is missing, or that is not a Number (for example the string "12"),
            // makes the code compute the total from the cart instead.
            Object given = params != null ? params.get(FirebaseAnalytics.Param.VALUE) : null;
            double value;
            if (given instanceof Number) {
                // Any Number is taken: an Integer 10 becomes 10.0.
                value = ((Number) given).doubleValue();
            } else {
                value = 0.0;
                for (MenuItem item : cart) {
                    // For lines priced 2.5 with quantity 2 and 4.0 with quantity 1, the total is
                    // 5.0 + 4.0 = 9.0. An empty cart gives 0.0.
                    value += item.getAttributes().getPrice() * item.getAttributes().getQuantity();
                }
            }
            // With a null context the total is still worked out, but no event is sent.
            if (context != null) {
                logAddPaymentInfo(context, cart, value);
            }
        }
    }
}
