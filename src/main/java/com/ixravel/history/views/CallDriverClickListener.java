/*
 * A click on the card passes the order's driver number to the fragment so it can place the call.
 */
package com.ixravel.history.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderDetails;

/**
 * Calls the driver of the order on the driver number card.
 */
public final class CallDriverClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final OrderDetails details;

    public CallDriverClickListener(OrderFragment fragment, OrderDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        String mobile = details.getDriverMobile();
        // A null or empty number makes the click do nothing, so the fragment is never asked to
        // call a blank number.
        if (mobile != null && !mobile.isEmpty()) {
            fragment.callNumber(mobile);
        }
    }
}
