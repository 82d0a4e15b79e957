package com.ixravel.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixravel.main.MainActivity;

/**
 * "View order status" on the order-placed screen: opens the main screen on the placed order, as
 * the payment screen does after a payment (extras payment and order_id), and closes this screen.
 */
public final class ViewOrderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) view.getContext();
        Intent source = activity.getIntent();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("payment", source.getBooleanExtra("payment", false));
        intent.putExtra("order_id", source.getStringExtra("order"));
        activity.startActivity(intent);
        activity.finish();
    }
}
