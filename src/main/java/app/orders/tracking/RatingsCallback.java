/*
 * Handles the ratings response and chains the feedback request. On success it replaces the
 * presenter's ratings with the parsed "data" array. It then requests the order's "ratings"
 * resource with the session token and passes the reply to FeedbackCallback, which fills in the
 * scores and shows the list. On a request error or bad JSON, the list is cleared and shown empty.
 */
package app.orders.tracking;

import app.core.ErrorHandler;
import json.GsonProvider;
import app.network.ApiClient;
import app.network.ApiSession;
import app.network.ResponseCallback;
import app.network.retrofit.ApiCallbacks;
import app.network.services.OrderService;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RatingsCallback implements ResponseCallback {
    public final OrderTrackingPresenter presenter;

    public RatingsCallback(OrderTrackingPresenter orderTrackingPresenter) {
        this.presenter = orderTrackingPresenter;
    }

    @Override 
    public final void onError(Object obj) {
        ErrorHandler.report(obj);
        // Clearing before showRatings means a failed request shows no ratings rather than a stale
        // list.
        this.presenter.ratings.clear();
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        orderTrackingPresenter.view.showRatings(orderTrackingPresenter.order.getOrderStatus(), this.presenter.ratings);
    }

    @Override 
    public final void onSuccess(Object obj) {
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        // The list is cleared up front so entries from an earlier load never remain; if parsing
        // then fails, onError clears it again before showing.
        orderTrackingPresenter.ratings.clear();
        try {
            JSONObject jSONObject = new JSONObject(obj.toString());
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            // A missing "data" array still leads to the feedback request, which then runs against
            // an empty rating list.
            if (optJSONArray != null) {
                orderTrackingPresenter.ratings.addAll((Collection) GsonProvider.get().fromJson(optJSONArray.toString(), new RatingListToken().getType()));
            }
            // Fetch the order's submitted feedback to fill in the rating values.
            ApiClient.Companion.create(OrderService.class).getOrderResource(ApiSession.Companion.getToken(), orderTrackingPresenter.order.getId(), "ratings").enqueue(new ApiCallbacks.Adapter(new FeedbackCallback(orderTrackingPresenter)));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }
}
