/*
 * Realtime callback that reloads one order in the presenter's list when a message about it
 * arrives. It parses the message's "order" object, looks up the order's id in the presenter's
 * orderPositions map, and calls loadOrder with that position, with fetchDetails true and reload
 * false.
 */
package app.orders.tracking;

import com.ixravel.solosdk.api.models.objects.OrderData;

import kotlin.jvm.functions.Function1;

import io.ably.lib.types.BaseMessage;
import io.ably.lib.types.Message;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

public final class OrderIdHandler implements Function1 {
    public final OrderTrackingPresenter presenter;

    public OrderIdHandler(OrderTrackingPresenter orderTrackingPresenter) {
        this.presenter = orderTrackingPresenter;
    }

    @Override 
    public final Object invoke(Object obj) {
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        BaseMessage baseMessage = (Message) obj;
        try {
            OrderData parse = OrderData.parse(new JSONObject(baseMessage.data.toString()).getJSONObject("order"));
            String id = parse.getId();
            // Ids that are absent or mapped to null are ignored, so messages about orders outside
            // the list cause no reload; the null check also protects intValue from unboxing null.
            if (!orderTrackingPresenter.orderPositions.containsKey(id) || orderTrackingPresenter.orderPositions.get(id) == null) {
                return Unit.INSTANCE;
            }
            orderTrackingPresenter.loadOrder(id, orderTrackingPresenter.orderPositions.get(id).intValue(), true, false);
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // A malformed payload is printed and dropped without reloading anything.
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
