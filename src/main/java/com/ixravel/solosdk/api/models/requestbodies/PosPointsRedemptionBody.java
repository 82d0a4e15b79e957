package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/**
 * The body that sets points aside to redeem at a store's POS.
 */
public class PosPointsRedemptionBody {

    @SerializedName("points")
    private final int points;

    public PosPointsRedemptionBody(int points) {
        this.points = points;
    }
}
