/*
 * Models a car maker as Gson reads it: an id plus nested attributes with its name and logo uri.
 * The fields are public and also have getters and setters, so both paths read and change the same
 * value.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A car maker to pick when registering a car.
 */
public class CarMaker implements Serializable {

    @SerializedName("id")
    public String id = "";
    @SerializedName("attributes")
    public CarMakerAttributes attributes = new CarMakerAttributes();

    public String getId() {
        return id;
    }

    public CarMakerAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(CarMakerAttributes attributes) {
        this.attributes = attributes;
    }
}
