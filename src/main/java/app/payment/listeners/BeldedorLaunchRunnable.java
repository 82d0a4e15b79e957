package app.payment.listeners;

import android.content.Intent;

import com.ixravel.payment.views.BeldedorActivity;
import com.ixravel.payment.views.PaymentActivity;

/**
 * Opens BeldedorActivity through the activity's result launcher, so the result returns to that
 * PaymentActivity.
 */
public final class BeldedorLaunchRunnable implements Runnable {
    public final PaymentActivity activity;
    public final String orderId;
    public final double orderAmount;
    public final String menuItems;
    public final String apiKey;

    @Override
    public final void run() {
        PaymentActivity paymentActivity = this.activity;
        String orderId = this.orderId;
        double orderAmount = this.orderAmount;
        String menuItems = this.menuItems;
        String apiKey = this.apiKey;
        Intent intent = new Intent(paymentActivity, BeldedorActivity.class);
        // These extra keys must match the names BeldedorActivity reads. The amount is a double
        // extra, so it must be read as a double.
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_amount", orderAmount);
        intent.putExtra("menu_items", menuItems);
        intent.putExtra("api_key", apiKey);
        paymentActivity.beldedorLauncher.launch(intent);
    }

    public BeldedorLaunchRunnable(PaymentActivity paymentActivity, String orderId, double orderAmount, String menuItems, String apiKey) {
        this.activity = paymentActivity;
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.menuItems = menuItems;
        this.apiKey = apiKey;
    }
}
