/*
 * Records the points an order earned or redeemed and their money amount, both defaulting to zero
 * when the response omits them, with plain getters and setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Points an order earned or redeemed.
 */
public class LoyaltyPointsTransaction implements Serializable {

    @SerializedName("points")
    private int points = 0;
    @SerializedName("amount")
    private double amount = 0.0;

    public int getPoints() {
        return points;
    }

    public double getAmount() {
        return amount;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
