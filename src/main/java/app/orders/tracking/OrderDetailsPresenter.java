/*
 * Declares the display operations of an order details screen: loading indicators, a map route and
 * driver marker, order lists and details, status history and current status, items, ratings, ETA,
 * phone, notices, date formatting and cancelling. It extends ScreenView parameterised by
 * OrderHistoryView, which ties this display contract to that type.
 */
package app.orders.tracking;

import app.ui.ScreenView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface OrderDetailsPresenter extends ScreenView<OrderHistoryView> {


    void showOrder(OrderHistory order);
    void hideLoading();
    void showLoading();
    void drawRoute(LatLng origin,LatLng destination);
    void updateDriverLocation(LatLng latLng,String label);
    void cancel();
    String formatDate(String isoString);
    void showOrderList(boolean success, ArrayList<OrderHistory> list);
    void showOrderDetails(OrderDetails details, Store store);
    void showStatusHistory(ArrayList<OrderStatus> statuses,boolean showFull);
    void showCurrentStatus(OrderDetails details, OrderStatus status);
    void showItems(OrderDetails details, ArrayList<MenuItem> list);
    void showEmptyState();
    void showRatings(OrderStatus status, List<Rating> ratings);
    void showEta(String eta);
    void showPhone(String phone);
    void showRatingAt(int position);
    void showNotice(String text);
}
