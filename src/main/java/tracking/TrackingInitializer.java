package tracking;

import android.content.Context;

import analytics.Analytics;
import common.AnalyticsConfig;

/**
 * Prepares the app's tracking at start: the analytics session, the backend that receives the
 * events and the context of the HTTP collectors.
 */
public final class TrackingInitializer {

    private TrackingInitializer() {
    }

    public static void initialize(Context context, String serverUrl, AnalyticsConfig config) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Analytics.context = appContext;
        TrackerRegistry.instance.context = appContext;
        config.setServerUrl(serverUrl);
    }
}
