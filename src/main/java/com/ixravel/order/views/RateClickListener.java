package com.ixravel.order.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixravel.main.MainActivity;

/**
 * "Rate now" on the order status screen: opens the order's tracking screen, where its rating
 * topics are offered.
 */
public final class RateClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context instanceof OrderStatusActivity) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("order_id", ((OrderStatusActivity) context).orderId);
            context.startActivity(intent);
        }
    }
}
