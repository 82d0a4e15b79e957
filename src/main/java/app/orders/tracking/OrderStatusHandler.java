/*
 * Realtime order-status callback with two behaviours chosen by kind. For an order-tracking
 * presenter, it signals the update and reloads the tracked order, ignoring the message body. For a
 * badge updater, it parses the order from the message. Once the status sequence reaches
 * arrived-at-customer, it refreshes the badge. While the sequence is also at most finished, it
 * first hides the active order and, if the stored OrderRatings preference allows, shows the rating
 * prompt.
 */
package app.orders.tracking;

import app.core.AppCache;
import app.ui.listeners.BadgeUpdater;

import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import kotlin.jvm.functions.Function1;

import io.ably.lib.types.BaseMessage;
import io.ably.lib.types.Message;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

// Message handler shared by two targets: kind 0 is an OrderTrackingPresenter, any other kind a BadgeUpdater.
public final class OrderStatusHandler implements Function1 {
    public final int kind;
    public final Object target;

    public OrderStatusHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                OrderTrackingPresenter orderTrackingPresenter = (OrderTrackingPresenter) this.target;
                orderTrackingPresenter.onOrderUpdated();
                // -1 is passed in place of a list position, with fetchDetails true and reload
                // false.
                orderTrackingPresenter.loadOrder(orderTrackingPresenter.order.getId(), -1, true, false);
            }
            default -> {
                BadgeUpdater badgeUpdater = (BadgeUpdater) this.target;
                BaseMessage baseMessage = (Message) obj;
                try {
                    JSONObject jSONObject = new JSONObject(baseMessage.data.toString());
                    OrderData parse = OrderData.parse(jSONObject.getJSONObject("order"));
                    // Worked cases: a sequence below arrived-at-customer does nothing; one from
                    // arrived-at-customer to finished inclusive may prompt, then hides and
                    // refreshes; one above finished only refreshes.
                    if (parse.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                        if (parse.getOrderStatus().getSequence() <= OrderStatusType.FINISHED.getValue()) {
                            AppCache instance = AppCache.getInstance();
                            // The OrderRatings preference defaults to true, so the prompt appears
                            // unless that preference is stored as false.
                            if (instance.prefs.getBoolean("OrderRatings", true)) {
                                badgeUpdater.showRatingPrompt();
                            }
                            badgeUpdater.view.hideActiveOrder();
                        }
                        badgeUpdater.refresh();
                    }
                } catch (JSONException e) {
                    // A malformed payload or a missing "order" object is printed, and the badge is
                    // left unchanged.
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
