// Stand-in for the Kochava tracker's Tracker (the real library is not served here): only the members the app calls.
// Nothing is sent anywhere; the start state is kept in memory.
package com.kochava.tracker;

import android.content.Context;

public final class Tracker implements TrackerApi {
    private static final Tracker INSTANCE = new Tracker();

    private Context context;
    private String appGuid;

    private Tracker() {
    }

    public static TrackerApi getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void startWithAppGuid(Context context, String appGuid) {
        if (this.appGuid != null || appGuid == null || appGuid.isEmpty()) {
            return;
        }
        this.context = context.getApplicationContext();
        this.appGuid = appGuid;
    }

    public synchronized boolean isStarted() {
        return appGuid != null;
    }
}
