/*
 * Contract covering binding order, timeline and menu-item rows by position, loading and reloading
 * orders, cancelling, and clearing cached data. It also covers messages, progress and the rating
 * dialog, and queries for item count, status sequence, menu items, and earned and redeemed loyalty
 * points. It extends Startable.
 */
package app.orders.tracking;

import app.ui.Startable;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.util.List;

public interface OrderHistoryView extends Startable{

    public boolean isRatingEnabled();
    int getItemCount();
    void reload();
    void refreshOrders();
    public void bindTimeline(int TimelinePosition,int historyPosition,TimeLineViewHolder timeLineViewHolder,boolean lastPosition);
    void bindMenuItem(int position,OrderMenuItemViewHolder orderMenuItemViewHolder);
    void bindOrder(int position,OrderViewHolder holder);
    void clearCache();
    void showMessage(String message);
    void hideProgress();
    void showRatingDialog();
    void loadOrder(String orderId,int position,boolean fetchDetails,boolean reload);
    void showOrder(OrderHistory order);
    void cancel();
    void refreshStatus();
    int getStatusSequence();
    List<MenuItem> getMenuItems();
    LoyaltyPointsTransaction getEarnedPoints();
    LoyaltyPointsTransaction getRedeemedPoints();
    int getItemPosition(int position);
}
