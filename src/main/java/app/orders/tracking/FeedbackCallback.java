/*
 * Handles the order-feedback response and copies submitted scores onto the presenter's rating list
 * before showing it. The "data" array is read as order feedback and the "included" array as
 * ratings. An included rating applies only if the last feedback entry lists its id, and its score
 * goes to the first presenter rating whose name matches the rating's topic, ignoring case. Both
 * the success and error paths end with view.showRatings, so the ratings are shown even when no
 * score could be applied.
 */
package app.orders.tracking;

import app.core.ErrorHandler;
import json.GsonProvider;
import app.network.ResponseCallback;

import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackCallback implements ResponseCallback {
    public final OrderTrackingPresenter presenter;

    public FeedbackCallback(OrderTrackingPresenter orderTrackingPresenter) {
        this.presenter = orderTrackingPresenter;
    }

    @Override 
    public final void onError(Object obj) {
        // On error the presenter's ratings are shown as they are, keeping whatever list
        // RatingsCallback built.
        ErrorHandler.report(obj);
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        orderTrackingPresenter.view.showRatings(orderTrackingPresenter.order.getOrderStatus(), this.presenter.ratings);
    }

    @Override 
    public final void onSuccess(Object obj) {
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        try {
            JSONObject jSONObject = new JSONObject(obj.toString());
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            JSONArray optJSONArray2 = jSONObject.optJSONArray("included");
            ArrayList arrayList = new ArrayList();
            if (optJSONArray != null) {
                // When the "data" array is missing, the list stays empty and all score matching is
                // skipped.
                arrayList.addAll((Collection) GsonProvider.get().fromJson(optJSONArray.toString(), new OrderFeedbackListToken().getType()));
            }
            if (arrayList.size() > 0) {
                // Only the latest feedback entry is applied.
                OrderFeedback orderFeedback = (OrderFeedback) arrayList.get(arrayList.size() - 1);
                if (optJSONArray2 != null) {
                    for (int i = 0; i < optJSONArray2.length(); i++) {
                        Rating rating = (Rating) GsonProvider.get().fromJson(optJSONArray2.getJSONObject(i).toString(), new RatingToken().getType());
                        // Included ratings whose id is not in the last feedback entry are ignored,
                        // even if their topic matches.
                        if (orderFeedback.getRatingIds().contains(rating.getId())) {
                            Iterator it = orderTrackingPresenter.ratings.iterator();
                            while (it.hasNext()) {
                                Rating rating2 = (Rating) it.next();
                                // Matching is by text, so an included rating with topic "food"
                                // updates a presenter rating named "Food"; the break means only
                                // the first of several same-named ratings gets the score.
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(rating2.getAttributes().getName())) {
                                    rating2.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            OrderTrackingPresenter orderTrackingPresenter2 = this.presenter;
            orderTrackingPresenter2.view.showRatings(orderTrackingPresenter2.order.getOrderStatus(), this.presenter.ratings);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure partway through the loop leaves any scores already copied in place,
            // and onError then shows that list.
            onError(e.getMessage());
        }
    }
}
