package analytics;

import android.content.Context;
import android.os.Bundle;

import app.core.AppCache;
import app.core.PriceFormatter2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import config.TaskExecutor;

import eventlog.AppEventLogger;

import ir.m_2;

import sb.e_2;
import sb.k_2;

/**
 * Sends the add-to-cart app event once the remote config task completes. The task argument itself
 * is never read.
 */
public final class AddToCartListener implements e_2 {

    public final TaskExecutor firebaseRemoteConfig;
    public final Context context;
    public final MenuItem menuItem;
    public final double value;

    public AddToCartListener(TaskExecutor firebaseRemoteConfig, Context context, MenuItem menuItem, double value) {
        super();
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.context = context;
        this.menuItem = menuItem;
        this.value = value;
    }

    @Override
    public final void onComplete(final k_2 task) {
        m_2.f(firebaseRemoteConfig, "$firebaseRemoteConfig");
        m_2.f(context, "$it");
        m_2.f(menuItem, "$menuItem");
        // Nothing is logged unless the remote flag "facebook_event_enabled" is true.
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            final Bundle parameters = new Bundle();
            parameters.putString("app_name", PriceFormatter2.getAppName(context));
            parameters.putString("fb_content_id", menuItem.getId());
            parameters.putString("fb_content_type", "product");
            // The currency code is read from the cached concept when the task completes, not when
            // the listener is built.
            parameters.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // The value is sent as text, so 12.5 becomes "12.5".
            parameters.putString("_valueToSum", String.valueOf(value));
            new AppEventLogger(context, null).logEvent("fb_mobile_add_to_cart", parameters);
        }
    }
}
