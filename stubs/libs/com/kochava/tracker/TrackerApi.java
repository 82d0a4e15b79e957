// Stand-in for the Kochava tracker's TrackerApi (the real library is not served here): only the members the app calls.
package com.kochava.tracker;

import android.content.Context;

public interface TrackerApi {
    void startWithAppGuid(Context context, String appGuid);
}
