/*
 * Gson type token carrying the generic type List<OrderFeedback>, which FeedbackCallback uses to
 * parse the feedback array.
 */
package app.orders.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class OrderFeedbackListToken extends TypeToken<List<OrderFeedback>> {
    public OrderFeedbackListToken() {
    }
}
