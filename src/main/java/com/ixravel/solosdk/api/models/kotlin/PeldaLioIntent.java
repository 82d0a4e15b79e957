package com.ixravel.solosdk.api.models.kotlin;

import com.google.gson.annotations.SerializedName;

/**
 * A payment intent created on the PeldaLio gateway; its id opens the payment form.
 */
public class PeldaLioIntent {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
