/*
 * Handles a tap on an order-history item by passing the captured OrderHistory to the holder's
 * presenter, which is read each time the click happens.
 */
package orders;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public final class OrderHistoryItemClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory orderHistory;

    public OrderHistoryItemClickListener(OrderViewHolder holder, OrderHistory orderHistory) {
        this.holder = holder;
        this.orderHistory = orderHistory;
    }

    @Override
    public final void onClick(View view) {
        holder.presenter.showOrder(orderHistory);
    }
}
