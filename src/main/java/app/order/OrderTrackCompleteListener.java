package app.order;

import android.content.IntentSender;

import com.ixravel.order.views.OrderTrackActivity;

import ib.f;

import la.ApiException;
import la.ResolvableApiException;

import sb.OnCompleteListener;
import sb.Task;

/**
 * On success it calls onLocationSettingsSatisfied. Status 6 asks the activity to start a
 * resolution, and any other failure is only logged.
 */
public final class OrderTrackCompleteListener
        implements OnCompleteListener<f> {

    private final OrderTrackActivity activity;

    public OrderTrackCompleteListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<f> task) {
        try {
            task.getResult(ApiException.class);
            activity.onLocationSettingsSatisfied();
        } catch (ApiException exception) {
            exception.printStackTrace();
            switch (exception.a.b) {
                case 6: {
                    // The cast assumes status 6 always arrives as a ResolvableApiException. Only
                    // SendIntentException is caught here, so a ClassCastException would escape.
                    try {
                        ResolvableApiException resolvableException =
                                (ResolvableApiException) exception;
                        resolvableException.a(activity);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
