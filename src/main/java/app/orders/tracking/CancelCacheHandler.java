package app.orders.tracking;

import app.chat.AblyChannelManager;

import hr.l_2;

import vq.c0_2;

/**
 * Calls j() on the order's driver-assignment channel, then subscribes to the order itself.
 */
public final class CancelCacheHandler implements l_2 {
    public final OrderTrackingPresenter presenter;

    public CancelCacheHandler(OrderTrackingPresenter orderTrackingPresenter) {
        this.presenter = orderTrackingPresenter;
    }

    @Override 
    public final Object invoke(Object obj) {
        OrderTrackingPresenter orderTrackingPresenter = this.presenter;
        AblyChannelManager instance = AblyChannelManager.Companion.getInstance();
        String id = orderTrackingPresenter.order.getId();
        String driverAssignChannel = instance.driverAssignChannel(id);
        ao.a_2 ablyClient = instance.ablyClient;
        // Any link in this chain may be null. The channel step is then skipped, but
        // subscribeToOrder still runs.
        if (ablyClient != null) {
            ao.a_2.a_3 channels = ablyClient.j;
            if (channels != null) {
                ao.e_2 channel = channels.a(driverAssignChannel);
                if (channel != null) {
                    channel.j();
                }
            }
        }
        orderTrackingPresenter.subscribeToOrder(orderTrackingPresenter.order.getId());
        return c0_2.a;
    }
}
