package ordertype;

import app.ui.ScreenView;
import ordermap.OrderMapCallbacks;

/**
 * The legacy order type screen: tabs for delivery, pickup and dine-in over a map, the saved
 * addresses and the branches.
 */
public interface OrderTypeView extends ScreenView<Object>, OrderMapCallbacks {

    /** Shows the delivery choice again: the saved address lists when there are any, else the map. */
    void selectDeliveryTab();
}
