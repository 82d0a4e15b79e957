/*
 * Declares an install-referrer state listener type that adds no members of its own.
 */
package app.install;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerCallback implements InstallReferrerStateListener {
}
