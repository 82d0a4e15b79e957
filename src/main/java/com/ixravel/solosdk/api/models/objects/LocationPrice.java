/*
 * Ties a price to one store by its location id, so a list of these, as ModifierItem holds, gives
 * an item different prices at different stores; location defaults to empty and price to 0.0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A price that applies at one store (location).
 */
public class LocationPrice implements Serializable {

    @SerializedName("location")
    private String location = "";
    @SerializedName("price")
    private double price = 0.0;

    public String getLocation() {
        return location;
    }

    public double getPrice() {
        return price;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
