package flags;

import config.AppConfig;

/** Build switches read by the screens. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Whether product analytics events are sent. */
    public static boolean isTrackingEnabled() {
        return AppConfig.isTrackingEnabled();
    }
}
