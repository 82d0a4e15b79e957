/*
 * Builds Firebase Analytics events for menu items, nesting a single item bundle in the ITEMS array
 * of the event parameters. Both methods return without logging when there is no context or when
 * AppConfig has analytics turned off. Item and category names are taken in the LocaleManager's
 * current language.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.core.LocaleManager;
import config.AppConfig;

/** Sends the menu events (item viewed, line added to the cart) to Firebase Analytics. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /**
     * The category name is added only when both the category and its id are present. The same
     * price is sent as the item PRICE and as the event VALUE, independent of quantity: price 5.0
     * with quantity 3 sends VALUE 5.0.
     */
    public static void logAddToCart(Context context, MenuItem menuItem, MenuCategory menuCategory, double price, int quantity) {
        if (context == null || !AppConfig.isAnalyticsEnabled()) {
            return;
        }
        String language = LocaleManager.getInstance().getLanguage();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, menuItem.getId());
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItem.getName(language));
        if (menuCategory != null && menuCategory.getId() != null) {
            item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, menuCategory.getName(language));
        }
        item.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        item.putDouble(FirebaseAnalytics.Param.PRICE, price);
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{item});
        // The FirebaseAnalytics instance is fetched from the given context on each call rather
        // than held in a field.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /** Logs that the item screen showed the given menu item. */
    public static void logViewItem(Context context, MenuItem menuItem) {
        // Unlike logAddToCart, this method also returns early when the menu item is null.
        if (context == null || menuItem == null || !AppConfig.isAnalyticsEnabled()) {
            return;
        }
        String language = LocaleManager.getInstance().getLanguage();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, menuItem.getId());
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItem.getName(language));
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{item});
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }
}
