/*
 * Opens one past order when its row view is tapped, by passing the captured order to the holder's
 * presenter, which is read at click time.
 */
package orders;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public final class OrderHistoryClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory orderHistory;

    public OrderHistoryClickListener(OrderViewHolder holder, OrderHistory orderHistory) {
        this.holder = holder;
        this.orderHistory = orderHistory;
    }

    @Override
    public final void onClick(View view) {
        holder.presenter.showOrder(orderHistory);
    }
}
