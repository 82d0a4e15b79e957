package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * How an order is paid. The value is what AppCache stores and what the order's payment method
 * carries; the application config lists the allowed ones by the same names.
 */
public enum PaymentType {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("card-on-delivery")
    CARD_ON_DELIVERY("card-on-delivery"),
    @SerializedName("card-on-pickup")
    CARD_ON_PICKUP("card-on-pickup"),
    @SerializedName("apple-pay")
    APPLE_PAY("apple-pay"),
    @SerializedName("loyalty")
    LOYALTY("loyalty"),
    @SerializedName("alrajhi")
    ALRAJHI("alrajhi");

    private final String value;

    PaymentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
