package analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.core.AppCache;
import common.AnalyticsConfig;
import config.AppConfig;

/**
 * The event client of the chosen application (country). Its events go to the app's own backend,
 * under the application key, with the application and concept keys on every event. The client
 * stays null until an application is chosen or while analytics are off.
 */
public final class AnalyticsManager {

    public static MixpanelAPI mixpanel;

    public static MixpanelAPI tracker;

    /** Starts the client for the application chosen on an earlier run, if any. */
    public AnalyticsManager(Context context) {
        String applicationKey = AppConfig.getAppId();
        if (applicationKey != null && !applicationKey.isEmpty()) {
            init(context, AnalyticsConfig.getInstance().getServerUrl(), applicationKey,
                    AppCache.getInstance().getConceptKey());
        }
    }

    public static synchronized void init(Context context, String serverUrl, String applicationKey, String conceptKey) {
        if (!AnalyticsConfig.getInstance().isEnabled() || applicationKey == null || applicationKey.isEmpty()) {
            return;
        }
        MixpanelAPI client = MixpanelAPI.getInstance(context, applicationKey, false);
        if (client != null) {
            client.setServerURL(serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl);
            Map<String, Object> properties = new HashMap<>();
            properties.put("application_key", applicationKey);
            properties.put("concept_key", conceptKey);
            client.registerSuperPropertiesMap(properties);
        }
        mixpanel = client;
        tracker = client;
    }

    /**
     * Tracks a placed order as a "purchase" event with the order id, store, order type and
     * payment type. Nothing is sent while analytics are off or the customer opted out.
     */
    public static void trackOrder(String orderId, Store store, String orderType, String paymentType) {
        MixpanelAPI client = tracker;
        if (!AppConfig.isAnalyticsEnabled() || client == null || client.hasOptedOutTracking()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("order_id", orderId);
            properties.put("store_id", store != null ? store.getId() : null);
            properties.put("order_type", orderType);
            properties.put("payment_type", paymentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.track("purchase", properties);
    }
}
