package com.ixravel.account;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Feature switches served by Firebase Remote Config (keys such as "show_revel_rewards"). Until a
 * fetch succeeds, and where Firebase is not set up, every flag reads as off.
 */
public final class RemoteFeatureFlags {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteFeatureFlags() {
        FirebaseRemoteConfig config;
        try {
            config = FirebaseRemoteConfig.getInstance();
        } catch (RuntimeException e) {
            config = null;
        }
        remoteConfig = config;
    }

    /** Fetches the latest flags and activates them; the task completes whether or not the fetch worked. */
    public Task<Boolean> fetch() {
        return remoteConfig == null ? Tasks.forResult(false) : remoteConfig.fetchAndActivate();
    }

    /** Whether the flag of this key is on. */
    public boolean isEnabled(String key) {
        return remoteConfig != null && remoteConfig.getBoolean(key);
    }
}
