/*
 * Holds the order amount and date behind a loyalty transaction.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The order amount and date a loyalty transaction came from.
 */
public class LoyaltyTransactionDetails implements Serializable {

    /**
     * A boxed Double that defaults to null, so a missing amount is told apart from 0.0; unboxing a
     * null result into a double throws NullPointerException.
     */
    @SerializedName("amount")
    private Double amount = null;
    @SerializedName("date")
    private String date = "";

    public Double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
