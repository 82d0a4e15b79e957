/*
 * Sends a Facebook add-to-cart app event when a Task completes, but only if the remote config flag
 * "facebook_event_enabled" is true. The constructor captures the config, context, menu item and
 * value. onComplete ignores the task and builds the event from these, plus the app name and the
 * cached concept's currency code.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import app.core.AppCache;
import app.core.PriceFormatter2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AddToCartListener implements OnCompleteListener {

    public final FirebaseRemoteConfig firebaseRemoteConfig;
    public final Context context;
    public final MenuItem menuItem;
    /**
     * The amount the event adds up, sent as the decimal string of this double.
     */
    public final double value;

    public AddToCartListener(FirebaseRemoteConfig firebaseRemoteConfig, Context context, MenuItem menuItem, double value) {
        super();
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.context = context;
        this.menuItem = menuItem;
        this.value = value;
    }

    @Override
    public final void onComplete(final Task task) {
        // These throw if a captured field is null, before any event is built; the quoted names
        // only label the exception message.
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "$firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(context, "$it");
        Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
        // Play services calls onComplete on success, failure and cancel alike, so only this flag
        // decides whether the event is sent.
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            final Bundle parameters = new Bundle();
            parameters.putString("app_name", PriceFormatter2.getAppName(context));
            parameters.putString("fb_content_id", menuItem.getId());
            parameters.putString("fb_content_type", "product");
            parameters.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // String.valueOf gives the plain double text: 12.5 becomes "12.5" and 3 becomes "3.0".
            parameters.putString("_valueToSum", String.valueOf(value));
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_to_cart", parameters);
        }
    }
}
