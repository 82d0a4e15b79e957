package app.core;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

/**
 * Keeps the cached order consistent after the order type changes.
 */
public final class CacheHelper {

    private CacheHelper() {
    }

    /**
     * Drops the cached branch when it does not serve the current order type (pickup and curbside
     * need pickup-enabled, delivery needs delivery-enabled), so callers comparing the store id
     * before and after see the change.
     */
    public static void reset() {
        AppCache cache = AppCache.getInstance();
        Store store = cache.getOrderStore();
        OrderType type = cache.getOrderType();
        if (store == null || type == null) {
            return;
        }
        boolean serves;
        if (type == OrderType.DELIVERY) {
            Integer delivery = store.getAttributes().getDeliveryEnabled();
            serves = delivery != null && delivery == 1;
        } else if (type == OrderType.PICKUP || type == OrderType.CURBSIDE) {
            serves = store.getAttributes().getPickupEnabled() == 1;
        } else {
            serves = true;
        }
        if (!serves) {
            cache.setOrderStore(null);
        }
    }
}
