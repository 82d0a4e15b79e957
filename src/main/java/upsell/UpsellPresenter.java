/*
 * Presenter contract for the upsell screen, taking menu items, selection, dismissal, total price
 * and load-failure or retry events for an UpsellView.
 */
package upsell;

import app.ui.ScreenView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

public interface UpsellPresenter extends ScreenView<UpsellView> {
    void showMenuItems(ArrayList<MenuItem> menuItems);

    void onItemSelected(MenuItem item);

    void onDismiss();

    void setTotalPrice(double totalPrice);

    void onLoadFailed();

    void onRetry();
}
