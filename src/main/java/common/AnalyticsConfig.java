package common;

import config.AppConfig;

/**
 * Where analytics events go: the app's own backend, which TrackingInitializer names at start, and
 * whether they are sent at all.
 */
public final class AnalyticsConfig {

    private static final AnalyticsConfig instance = new AnalyticsConfig();

    private String serverUrl;

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return instance;
    }

    /** The backend that receives the events; the API base URL until set otherwise. */
    public synchronized String getServerUrl() {
        return serverUrl != null ? serverUrl : AppConfig.getBaseUrl();
    }

    public synchronized void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean isEnabled() {
        return AppConfig.isAnalyticsEnabled();
    }
}
