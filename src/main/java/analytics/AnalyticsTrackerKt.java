package analytics;

import androidx.activity.j_2;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleUtil;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import ir.m_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tracking.EventBuilder;
import tracking.EventBuilderBase;
import tracking.EventType;

import wq.u_2;

public final class AnalyticsTrackerKt {

    /**
     * Returns null when nobody is logged in, and callers then send the event without a user id.
     */
    public static final String currentUserId() {
        String userId;
        if (AuthManager.getInstance().isLoggedIn()) {
            userId = j_2.a();
        } else {
            userId = null;
        }

        return userId;
    }

    public static final void trackAddToCart(@NotNull MenuItem menuItem) {
        m_2.f(menuItem, "menuItem");
        EventBuilderBase base = EventBuilder.build(EventType.ADD_TO_CART);
        String userId = currentUserId();
        if (userId != null) {
            ((EventBuilder) base).setUserId(userId);
        }

        String name = menuItem.getName(LocaleUtil.getInstance().getLanguage());
        EventBuilder event = (EventBuilder) base;
        event.setName(name);
        event.setContentId(menuItem.getId());
        // Quantity is sent as a double, so 3 becomes 3.0.
        double quantity = (double)menuItem.getAttributes().getQuantity();
        synchronized (event) {
            event.putNumber("quantity", quantity);
        }
        event.send();
    }

    public static final void trackPurchase(double price) {
        EventBuilderBase base = EventBuilder.build(EventType.PURCHASE);
        String userId = currentUserId();
        if (userId != null) {
            ((EventBuilder) base).setUserId(userId);
        }

        // Cart items keyed by id, so the event carries comma-joined names and ids.
        HashMap menuItems = new HashMap();
        // A null cart leaves the map empty.
        Iterable cartItems = AppCache.getInstance().getCartMenuItems();
        if (cartItems != null) {
            for (MenuItem item : (Iterable<MenuItem>) cartItems) {
                String id = item.getId();
                m_2.e(id, "it.id");
                String name = item.getName(LocaleUtil.getInstance().getLanguage());
                m_2.e(name, "it.getName(LocaleUtil.getInstance().language)");
                // Items with the same id collapse into one entry, and the later item's name
                // replaces the earlier one.
                menuItems.put(id, name);
            }
        }

        Collection values = menuItems.values();
        m_2.e(values, "menuItems.values");
        // Names follow HashMap order, not cart order. The map is not changed between the two
        // reads, so keys and values iterate in matching order and names line up with ids.
        String names = u_2.J(values, null, null, null, ValueSeparator.instance, 31);
        EventBuilder event = (EventBuilder) base;
        event.setName(names);
        Set keys = menuItems.keySet();
        m_2.e(keys, "menuItems.keys");
        event.setContentId(u_2.J(keys, null, null, null, IdSeparator.instance, 31));
        synchronized (event) {
            event.putNumber("price", price);
        }
        // This event carries the currency symbol, while the app-event listeners send the currency
        // code.
        String currencySymbol = AppCache.getInstance().getConcept().getCurrencySymbol();
        synchronized (event) {
            event.putString("currency", currencySymbol);
        }
        event.send();
    }
}
