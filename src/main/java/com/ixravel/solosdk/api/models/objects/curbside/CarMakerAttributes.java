/*
 * Holds a car maker's display name and image uri, nested under CarMaker's attributes key. Both
 * default to empty strings when the JSON omits them, so callers get "" rather than null.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A car maker's name and logo.
 */
public class CarMakerAttributes implements Serializable {

    @SerializedName("name")
    public String name = "";
    @SerializedName("image-uri")
    public String imageUri = "";

    public String getName() {
        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
