/*
 * Sends Kochava tracker events for an item added to the cart and for a purchase. Each method
 * builds an Event of the matching type and sets the user id from currentUserId when one is
 * returned. It then fills in the name, content id and custom values, and sends the event.
 */
package analytics;

import androidx.activity.j_2;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import com.kochava.tracker.events.Event;
import com.kochava.tracker.events.EventApi;
import com.kochava.tracker.events.EventType;

import kotlin.collections.CollectionsKt;

public final class AnalyticsTrackerKt {

    /**
     * Returns null whenever AuthManager reports no login, so events from logged-out users carry no
     * user id.
     */
    public static final String currentUserId() {
        String userId;
        if (AuthManager.getInstance().isLoggedIn()) {
            userId = j_2.currentUserId();
        } else {
            userId = null;
        }

        return userId;
    }

    public static final void trackAddToCart(@NotNull MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The builder is typed as EventApi, and the code casts it to Event to reach the setters.
        EventApi base = Event.buildWithEventType(EventType.ADD_TO_CART);
        String userId = currentUserId();
        if (userId != null) {
            ((Event) base).setUserId(userId);
        }

        String name = menuItem.getName(LocaleManager.getInstance().getLanguage());
        Event event = (Event) base;
        event.setName(name);
        event.setContentId(menuItem.getId());
        // The int quantity is widened to a double, because the custom value is numeric.
        double quantity = (double)menuItem.getAttributes().getQuantity();
        synchronized (event) {
            event.setCustomNumberValue("quantity", quantity);
        }
        event.send();
    }

    /**
     * The price is sent as passed, not recomputed from the cart.
     */
    public static final void trackPurchase(double price) {
        EventApi base = Event.buildWithEventType(EventType.PURCHASE);
        String userId = currentUserId();
        if (userId != null) {
            ((Event) base).setUserId(userId);
        }

        // Cart items keyed by id, so the event carries comma-joined names and ids.
        HashMap menuItems = new HashMap();
        Iterable cartItems = AppCache.getInstance().getCartMenuItems();
        // With no cart list, the map stays empty and both joined strings come out as "".
        if (cartItems != null) {
            for (MenuItem item : (Iterable<MenuItem>) cartItems) {
                String id = item.getId();
                Intrinsics.checkNotNullExpressionValue(id, "it.id");
                String name = item.getName(LocaleManager.getInstance().getLanguage());
                Intrinsics.checkNotNullExpressionValue(name, "it.getName(LocaleManager.getInstance().language)");
                // Items that share an id collapse to one entry, and the last name for that id
                // wins.
                menuItems.put(id, name);
            }
        }

        Collection values = menuItems.values();
        Intrinsics.checkNotNullExpressionValue(values, "menuItems.values");
        // A limit of -1 means no truncation, so "..." is never appended. For the entries a1→Burger
        // and b2→Fries, the name is "Burger, Fries" and the content id is "a1, b2", in the
        // HashMap's iteration order.
        String names = CollectionsKt.joinToString(values, ", ", "", "", -1, "...", ValueSeparator.instance);
        Event event = (Event) base;
        event.setName(names);
        Set keys = menuItems.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "menuItems.keys");
        event.setContentId(CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", IdSeparator.instance));
        synchronized (event) {
            event.setCustomNumberValue("price", price);
        }
        // This event carries the currency symbol, whereas the Firebase and Facebook events send
        // the currency code.
        String currencySymbol = AppCache.getInstance().getConcept().getCurrencySymbol();
        synchronized (event) {
            event.setCustomStringValue("currency", currencySymbol);
        }
        event.send();
    }
}
