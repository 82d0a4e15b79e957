package analytics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/** The product-analytics tracker of the screens; it forwards to AnalyticsManager.tracker when set. */
public final class AnalyticsHolder {
    public static final AnalyticsHolder tracker = new AnalyticsHolder();

    private AnalyticsHolder() {
    }

    /** True when no tracker is set up or the user opted out. */
    public boolean isOptedOut() {
        MixpanelAPI api = AnalyticsManager.tracker;
        return api == null || api.hasOptedOutTracking();
    }

    public void track(String event, JSONObject properties) {
        MixpanelAPI api = AnalyticsManager.tracker;
        if (api != null) {
            api.track(event, properties);
        }
    }
}
