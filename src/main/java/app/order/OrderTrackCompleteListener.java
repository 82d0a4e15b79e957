/*
 * Reacts to the result of a location settings check for the order tracking screen. On success, the
 * activity is told its settings are satisfied. A failure with status 6 starts the resolution flow
 * carried by the exception, and its result returns to the activity with request code 1. Other
 * failures are only printed.
 */
package app.order;

import android.content.IntentSender;

import com.ixravel.order.views.OrderTrackActivity;

import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class OrderTrackCompleteListener
        implements OnCompleteListener<LocationSettingsResponse> {

    private final OrderTrackActivity activity;

    public OrderTrackCompleteListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult throws the ApiException when the check failed, which skips the success
            // call.
            task.getResult(ApiException.class);
            activity.onLocationSettingsSatisfied();
        } catch (ApiException exception) {
            exception.printStackTrace();
            switch (exception.getStatusCode()) {
                case 6: {
                    try {
                        // An exception with this status is cast to ResolvableApiException so it
                        // can launch its resolution from the activity.
                        ResolvableApiException resolvableException =
                                (ResolvableApiException) exception;
                        resolvableException.startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
