/*
 * Handles the tap on cancel: it finds the OrderStatusActivity from the view's context, shows a
 * loading dialog and sends the cancel call for the activity's orderId with the session token. On
 * success it shows a short toast and asks the presenter to show the status again. On failure it
 * shows an alert with the backend's detail text or a generic message.
 */
package com.ixravel.order.views;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.AppCache;
import app.network.ApiClient;
import app.network.ApiSession;
import app.network.ResponseCallback;
import app.network.retrofit.ApiCallbacks;
import app.network.services.OrderService;

import org.json.JSONObject;

/**
 * "Cancel order" on the order status screen: asks the backend to cancel the order, tells the
 * result and loads the statuses again.
 */
public final class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Works only when the button sits in an OrderStatusActivity; in any other context the tap
        // does nothing.
        if (!(context instanceof OrderStatusActivity)) {
            return;
        }
        OrderStatusActivity activity = (OrderStatusActivity) context;
        activity.showLoadingDialog();
        ApiClient.Companion.create(OrderService.class).cancelOrder(ApiSession.Companion.getToken(), activity.orderId)
                .enqueue(new ApiCallbacks.Adapter(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        activity.dismissDialogs();
                        Toast.makeText(activity, AppCache.getInstance().translateWithFallback("order_cancelled", "Your order was cancelled"), Toast.LENGTH_SHORT).show();
                        // The status is requested again after the cancel, so the screen shows the
                        // order's new state.
                        activity.presenter.showStatusMessage(activity.orderId);
                    }

                    @Override
                    public void onError(Object error) {
                        activity.dismissDialogs();
                        // The alert shows the "detail" of the error's "error" object. If that
                        // object has no "detail", optString gives an empty message; if the error
                        // is not a JSONObject or has no "error" object, the translated generic
                        // text is shown.
                        JSONObject detail = error instanceof JSONObject ? ((JSONObject) error).optJSONObject("error") : null;
                        activity.showAlertDialog("", detail != null ? detail.optString("detail")
                                : AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred"));
                    }
                }));
    }
}
