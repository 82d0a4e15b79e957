package com.ixravel.solosdk.api.models.kotlin;

import com.google.gson.annotations.SerializedName;

/**
 * The body that asks for a PeldaLio payment intent for an order's amount.
 */
public class PeldaLioRequestIntent {

    @SerializedName("amount")
    private final Double amount;
    @SerializedName("order-id")
    private final String orderId;

    public PeldaLioRequestIntent(Double amount, String orderId) {
        this.amount = amount;
        this.orderId = orderId;
    }
}
