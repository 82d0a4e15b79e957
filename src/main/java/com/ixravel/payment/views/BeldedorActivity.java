package com.ixravel.payment.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppCache;

import com.beldedor.android.sdk.InvalidConfigException;
import com.beldedor.android.sdk.Payment;
import com.beldedor.android.sdk.PaymentConfig;
import com.beldedor.android.sdk.PaymentSheet;
import com.beldedor.android.sdk.PaymentSheetResult;
import com.ixravel.solosdk.api.models.objects.Concept;

import java.util.Collections;

/**
 * Pays an order through the Beldedor card sheet. Extras: order_id, order_amount (double),
 * menu_items (the cart as JSON) and api_key (the merchant key from the backend). Always ends
 * with RESULT_OK and extras beldedor_id, beldedor_status and order_id: the payment's id and
 * status, "failed" when the sheet could not pay, or "cancelled" when the customer left it.
 */
public class BeldedorActivity extends AppCompatActivity {

    public String orderId;
    public PaymentSheet paymentSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("order_id");
        double amount = getIntent().getDoubleExtra("order_amount", 0);
        String apiKey = getIntent().getStringExtra("api_key");
        Concept concept = AppCache.getInstance().getConcept();
        String currency = concept != null && concept.getCurrencyCode() != null ? concept.getCurrencyCode() : "SAR";
        PaymentConfig config = new PaymentConfig((int) Math.round(amount * 100), currency,
                "Order " + orderId, apiKey == null ? "" : apiKey,
                Collections.singletonMap("order_id", orderId == null ? "" : orderId));
        paymentSheet = new PaymentSheet(this, this::onSheetResult, config);
        if (savedInstanceState == null) {
            try {
                paymentSheet.present();
            } catch (InvalidConfigException e) {
                finishWith("failed", "failed");
            }
        }
    }

    /** Hands the sheet's outcome back to checkout. */
    public void onSheetResult(PaymentSheetResult result) {
        if (result instanceof PaymentSheetResult.Completed) {
            Payment payment = ((PaymentSheetResult.Completed) result).getPayment();
            finishWith(payment.isPaid() ? payment.getId() : "failed", payment.getStatus());
        } else if (result instanceof PaymentSheetResult.Failed) {
            finishWith("failed", "failed");
        } else {
            finishWith("cancelled", "cancelled");
        }
    }

    private void finishWith(String id, String status) {
        Intent data = new Intent();
        data.putExtra("beldedor_id", id);
        data.putExtra("beldedor_status", status);
        data.putExtra("order_id", orderId);
        setResult(RESULT_OK, data);
        finish();
    }
}
