// Stand-in for the Kochava tracker's InstallAttributionApi (the real library is not served here).
package com.kochava.tracker.attribution;

import org.json.JSONObject;

public interface InstallAttributionApi {
    JSONObject getRaw();
    long getRetrievedTimeMillis();
    boolean isRetrieved();
    boolean isAttributed();
}
