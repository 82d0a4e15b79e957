package utils;

import app.core.AppCache;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

/**
 * The order session of the legacy order type screen, kept in the app's {@link AppCache}.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The business settings (order types offered and the like) the server sent. */
    public Application getBusiness() {
        return AppCache.getInstance().getApplication();
    }

    public String getTranslation(String key) {
        return AppCache.getInstance().getTranslation(key);
    }

    public String getTranslationOrDefault(String key, String fallback) {
        return AppCache.getInstance().translateOrDefault(key, fallback);
    }

    public OrderType getOrderType() {
        return AppCache.getInstance().getOrderType();
    }

    public void setOrderType(OrderType orderType) {
        AppCache.getInstance().setOrderType(orderType);
    }

    /** The store the order goes to; null clears it. */
    public void setStore(Store store) {
        AppCache.getInstance().setOrderStore(store);
    }

    public void setLatitude(String latitude) {
        AppCache.getInstance().setLatitude(latitude);
    }

    public void setLongitude(String longitude) {
        AppCache.getInstance().setLongitude(longitude);
    }
}
