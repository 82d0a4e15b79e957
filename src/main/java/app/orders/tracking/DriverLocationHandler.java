/*
 * Realtime message callback with two behaviours chosen by kind. For an order-tracking presenter,
 * it parses driver data from the message and moves the driver marker. It does this only while a
 * driver channel is set and the order's status sequence lies between delivery-in-progress and
 * arrived-at-customer. For an address presenter, it parses the order from the message, stores and
 * shows its status and ratings, and opens the driver-location subscription once the status enters
 * that same range. JSON errors are printed and swallowed, and invoke always returns Unit.
 */
package app.orders.tracking;

import ordermap.AddressPresenterImpl;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import kotlin.jvm.functions.Function1;

import io.ably.lib.types.BaseMessage;
import io.ably.lib.types.Message;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

// Message handler shared by two targets: kind 0 is an OrderTrackingPresenter, any other kind an AddressPresenterImpl.
public final class DriverLocationHandler implements Function1 {
    public final int kind;
    public final Object target;

    public DriverLocationHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                OrderTrackingPresenter orderTrackingPresenter = (OrderTrackingPresenter) this.target;
                Message message = (Message) obj;
                OrderStatus orderStatus = orderTrackingPresenter.order.getOrderStatus();
                // Both ends of the status range are inclusive; a null status or a null
                // driverChannel drops the message silently.
                if (orderTrackingPresenter.driverChannel != null && orderStatus != null && orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                    try {
                        DriverData parse = DriverData.parse(new JSONObject(message.data.toString()));
                        // Driver ids are compared as strings ignoring case, so a numeric id 42
                        // matches an order driver id "42"; messages about any other driver are
                        // ignored.
                        if (!String.valueOf(parse.getId()).equalsIgnoreCase(orderTrackingPresenter.order.getDriverId())) {
                            return Unit.INSTANCE;
                        } else if (!(parse.getLatitude() == 0.0d || parse.getLongitude() == 0.0d)) {
                            orderTrackingPresenter.view.updateDriverLocation(new LatLng(parse.getLatitude(), parse.getLongitude()), parse.getMobile());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            default -> {
                AddressPresenterImpl addressPresenterImpl = (AddressPresenterImpl) this.target;
                BaseMessage baseMessage = (Message) obj;
                // onOrderUpdated runs before parsing, so it fires even when the payload is not
                // valid JSON.
                addressPresenterImpl.onOrderUpdated();
                try {
                    JSONObject jSONObject = new JSONObject(baseMessage.data.toString());
                    // The payload must contain an "order" object; otherwise getJSONObject throws,
                    // and the status, view and subscription steps are skipped.
                    OrderData parse2 = OrderData.parse(jSONObject.getJSONObject("order"));
                    addressPresenterImpl.orderStatus = parse2.getOrderStatus();
                    addressPresenterImpl.view.showOrderStatus(parse2.getOrderStatus());
                    addressPresenterImpl.view.showRatings(parse2.getOrderStatus(), addressPresenterImpl.ratings);
                    // Requiring driverChannel to be null keeps later in-range status messages from
                    // opening a second driver-location subscription.
                    if (addressPresenterImpl.driverChannel == null && addressPresenterImpl.orderStatus != null && addressPresenterImpl.orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && addressPresenterImpl.orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                        addressPresenterImpl.subscribeToDriverLocation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
