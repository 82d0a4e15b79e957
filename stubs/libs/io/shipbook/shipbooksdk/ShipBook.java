// Stand-in for ShipBook's ShipBook (the real library is not served here): only the members the app calls.
// No logs are shipped; the start arguments are kept in memory.
package io.shipbook.shipbooksdk;

import android.app.Application;

public final class ShipBook {
    private static Application application;
    private static String appId;
    private static String appKey;
    private static boolean innerLog;

    private ShipBook() {
    }

    public static void start(Application application, String appId, String appKey) {
        ShipBook.application = application;
        ShipBook.appId = appId;
        ShipBook.appKey = appKey;
    }

    public static void enableInnerLog(boolean enable) {
        innerLog = enable;
    }
}
