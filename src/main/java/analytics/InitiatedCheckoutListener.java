/*
 * Sends a Facebook initiated-checkout app event when a Task completes, gated by the remote config
 * flag "facebook_event_enabled". The constructor captures the config, the cart list, the context
 * and the total. onComplete ignores the task and sends the list as JSON text, together with the
 * app name, the concept's currency code and the total.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import app.core.AppCache;
import app.core.PriceFormatter2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InitiatedCheckoutListener implements OnCompleteListener {

    public final FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * A raw list, handed to JSONArray as it is; its elements become the fb_content entries.
     */
    public final ArrayList menuItems;
    public final Context context;
    public final double value;

    public InitiatedCheckoutListener(FirebaseRemoteConfig firebaseRemoteConfig, ArrayList menuItems, Context context, double value) {
        super();
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.menuItems = menuItems;
        this.context = context;
        this.value = value;
    }

    @Override
    public final void onComplete(final Task task) {
        // These throw on a null captured field before the flag is read.
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "$firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(menuItems, "$menuItems");
        Intrinsics.checkNotNullParameter(context, "$it");
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            // Each list element becomes one JSON array entry: the strings "a" and "b" give
            // ["a","b"].
            final JSONArray contents = new JSONArray(menuItems);
            final Bundle parameters = new Bundle();
            parameters.putString("app_name", PriceFormatter2.getAppName(context));
            parameters.putString("fb_content_type", "product");
            parameters.putString("fb_content", contents.toString());
            parameters.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // The total goes out as decimal text, for example 9.0 as "9.0".
            parameters.putString("_valueToSum", String.valueOf(value));
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_initiated_checkout", parameters);
        }
    }
}
