/*
 * Ends the checkout flow once an order-status request returns: on error or success alike it
 * refreshes the presenter's orderType from AppCache and calls the view's onPaymentComplete with
 * the presenter's orderId.
 */
package app.checkout;

import app.core.AppCache;
import app.network.ResponseCallback;
import app.core.ErrorHandler;

public final class OrderStatusCallback implements ResponseCallback {
    public final CheckoutPresenter owner;

    @Override
    public final void onError(Object error) {
        // The error is only reported here; the flow still completes below as on success.
        ErrorHandler.handleError(error);
        this.owner.orderType = AppCache.getInstance().getOrderType();
        this.owner.view.onPaymentComplete(this.owner.orderId);
    }

    @Override
    public final void onSuccess(Object response) {
        this.owner.orderType = AppCache.getInstance().getOrderType();
        this.owner.view.onPaymentComplete(this.owner.orderId);
    }

    public OrderStatusCallback(CheckoutPresenter owner) {
        this.owner = owner;
    }
}
