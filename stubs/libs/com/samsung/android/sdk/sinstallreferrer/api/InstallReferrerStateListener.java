// Stand-in for Samsung install referrer's InstallReferrerStateListener (the real library is not served here).
// The app's implementation overrides nothing, so both callbacks are default no-ops.
package com.samsung.android.sdk.sinstallreferrer.api;

public interface InstallReferrerStateListener {
    default void onInstallReferrerSetupFinished(int responseCode) {
    }

    default void onInstallReferrerServiceDisconnected() {
    }
}
