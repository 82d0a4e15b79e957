// Stand-in for goSell SDK's GoSellSDK (the real library is not served here): only the members the app calls.
package company.tap.gosellapi;

import android.content.Context;

public final class GoSellSDK {
    private static Context context;
    private static String secretKey;
    private static String packageName;
    private static String locale;

    private GoSellSDK() {
    }

    public static void init(Context ctx, String authToken, String appId) {
        context = ctx == null ? null : ctx.getApplicationContext();
        secretKey = authToken;
        packageName = appId;
    }

    public static void setLocale(String language) {
        locale = language;
    }
}
