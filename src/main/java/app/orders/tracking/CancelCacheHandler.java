/*
 * Callback that detaches listeners from the current order's driver-assignment realtime channel and
 * then re-subscribes the presenter to that order; its argument is ignored and it always returns
 * Unit.
 */
package app.orders.tracking;

import app.chat.AblyChannelManager;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CancelCacheHandler implements Function1 {
    public final OrderTrackingPresenter presenter;

    public CancelCacheHandler(OrderTrackingPresenter orderTrackingPresenter) {
        this.presenter = orderTrackingPresenter;
    }

    @Override 
    public final Object invoke(Object obj) {
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        AblyChannelManager instance = AblyChannelManager.Companion.getInstance();
        String id = orderTrackingPresenter.order.getId();
        // The channel name is built from the presenter's current order id, so it targets only that
        // order's driver-assignment channel.
        String driverAssignChannel = instance.driverAssignChannel(id);
        io.ably.lib.realtime.AblyRealtime ablyClient = instance.ablyClient;
        // Each step from the client to the channel registry to the channel is null-checked, so
        // with no realtime client the unsubscribe is skipped and only the re-subscribe runs.
        if (ablyClient != null) {
            io.ably.lib.realtime.AblyRealtime.Channels channels = ablyClient.channels;
            if (channels != null) {
                io.ably.lib.realtime.Channel channel = channels.get(driverAssignChannel);
                if (channel != null) {
                    channel.unsubscribe();
                }
            }
        }
        orderTrackingPresenter.subscribeToOrder(orderTrackingPresenter.order.getId());
        return Unit.INSTANCE;
    }
}
