/*
 * Holds two numbers from "earn-point" and "per-sar"; perSar defaults to 1.0 rather than 0 when
 * absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How a tier earns points: earn-point points for every per-sar spent.
 */
public class CollectRules implements Serializable {

    /**
     * Boxed Integer, unlike perSar, so an explicit JSON null can leave it null; unboxing it then
     * throws.
     */
    @SerializedName("earn-point")
    private Integer earnPoint = 0;
    @SerializedName("per-sar")
    private double perSar = 1.0;

    public Integer getEarnPoint() {
        return earnPoint;
    }

    public double getPerSar() {
        return perSar;
    }

    public void setEarnPoint(Integer earnPoint) {
        this.earnPoint = earnPoint;
    }

    public void setPerSar(double perSar) {
        this.perSar = perSar;
    }
}
