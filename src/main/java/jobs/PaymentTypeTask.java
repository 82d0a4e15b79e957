package jobs;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.PriceFormatter2;
import tasks.TaskExecutor;

/**
 * Sends the add-payment-info app event with the chosen payment type when an order is placed. It
 * runs on the shared background queue; nothing is logged unless the remote flag
 * "facebook_event_enabled" is true.
 */
public final class PaymentTypeTask implements Runnable {

    public final TaskExecutor executor;
    public final Context context;
    public final String paymentType;

    public PaymentTypeTask(TaskExecutor executor, Context context, String paymentType) {
        this.executor = executor;
        this.context = context;
        this.paymentType = paymentType;
    }

    @Override
    public final void run() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("facebook_event_enabled")) {
            Bundle parameters = new Bundle();
            parameters.putString("app_name", PriceFormatter2.getAppName(context));
            parameters.putString("fb_payment_info_available", "1");
            parameters.putString("payment_type", paymentType);
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_payment_info", parameters);
        }
    }
}
