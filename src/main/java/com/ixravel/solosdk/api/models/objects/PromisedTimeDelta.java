package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Minutes a store promises until an order is ready (pickup) or delivered (deliver).
 */
public class PromisedTimeDelta implements Serializable {

    @SerializedName("pickup")
    private Integer pickup = 0;
    @SerializedName("deliver")
    private Integer deliver = 0;

    public Integer getPickup() {
        return pickup;
    }

    public Integer getDeliver() {
        return deliver;
    }

    public void setPickup(Integer pickup) {
        this.pickup = pickup;
    }

    public void setDeliver(Integer deliver) {
        this.deliver = deliver;
    }
}
