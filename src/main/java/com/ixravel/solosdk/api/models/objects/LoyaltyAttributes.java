/*
 * Holds one customer's loyalty figures exactly as the server sends them, and nothing here computes
 * balances or tiers. The points balance and its money value are separate fields, and the lifetime
 * progress and requirement together describe how far the customer is toward the next tier.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A customer's points balance, its value in money, tier and progress to the next tier.
 */
public class LoyaltyAttributes implements Serializable {

    /**
     * A whole number of points, while currentBalanceAmount is the money value of those points as a
     * double; the two are not kept in step here.
     */
    @SerializedName("current-balance")
    private int currentBalance = 0;
    @SerializedName("current-balance-amount")
    private double currentBalanceAmount = 0.0;
    @SerializedName("loyalty-tier")
    private LoyaltyTier loyaltyTier = new LoyaltyTier();
    /**
     * Kept as text that defaults to "0", so any caller that needs a number must parse it and
     * handle text that does not parse.
     */
    @SerializedName("point-conversion")
    private String pointConversion = "0";
    @SerializedName("points-expire-in-days")
    private int pointsExpireInDays = 0;
    /**
     * Both progress fields default to 0.0, so a progress ratio built from them must handle a zero
     * requirement, because in Java 150.0 / 0.0 gives Infinity and 0.0 / 0.0 gives NaN.
     */
    @SerializedName("total-lifetime-progress-amount")
    private double totalLifetimeProgressAmount = 0.0;
    @SerializedName("total-lifetime-requirement")
    private double totalLifetimeRequirement = 0.0;

    public int getCurrentBalance() {
        return currentBalance;
    }

    public double getCurrentBalanceAmount() {
        return currentBalanceAmount;
    }

    public LoyaltyTier getLoyaltyTier() {
        return loyaltyTier;
    }

    public String getPointConversion() {
        return pointConversion;
    }

    public int getPointsExpireInDays() {
        return pointsExpireInDays;
    }

    public double getTotalLifetimeProgressAmount() {
        return totalLifetimeProgressAmount;
    }

    public double getTotalLifetimeRequirement() {
        return totalLifetimeRequirement;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setCurrentBalanceAmount(double currentBalanceAmount) {
        this.currentBalanceAmount = currentBalanceAmount;
    }

    public void setLoyaltyTier(LoyaltyTier loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }

    public void setPointConversion(String pointConversion) {
        this.pointConversion = pointConversion;
    }

    public void setPointsExpireInDays(int pointsExpireInDays) {
        this.pointsExpireInDays = pointsExpireInDays;
    }

    public void setTotalLifetimeProgressAmount(double totalLifetimeProgressAmount) {
        this.totalLifetimeProgressAmount = totalLifetimeProgressAmount;
    }

    public void setTotalLifetimeRequirement(double totalLifetimeRequirement) {
        this.totalLifetimeRequirement = totalLifetimeRequirement;
    }
}
