package com.ixravel.order.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import app.order.OrderTrackCompleteListener;

/**
 * Live tracking of an order (extra "order_id"), opened from the order status screen. It first
 * makes sure the device location is on (resolving it when it can), then shows the order's
 * tracking screen (nav_order in MainActivity).
 */
public class OrderTrackActivity extends BaseActivity {

    public String orderId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        orderId = extras != null ? extras.getString("order_id", "") : "";
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build())
                .build();
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnCompleteListener(new OrderTrackCompleteListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            onLocationSettingsSatisfied();
        }
    }

    /** Location is available (or the customer answered the resolution): show the tracking. */
    public void onLocationSettingsSatisfied() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("order_id", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
