// Stand-in for the Kochava tracker's RetrievedInstallAttributionListener (the real library is not served here).
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi installAttribution);
}
