/*
 * A rateable topic, held as an id plus attributes. Attributes defaults to an empty
 * RatingAttributes, so getAttributes().getRating() gives 0 when the JSON omits attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Something an order can be rated on (food, delivery ...).
 */
public class Rating implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private RatingAttributes attributes = new RatingAttributes();

    public String getId() {
        return id;
    }

    public RatingAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(RatingAttributes attributes) {
        this.attributes = attributes;
    }
}
