/*
 * Holds a campaign's name, description, image URI and code as strings, each empty when the JSON
 * omits it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A campaign's title, text and banner image.
 */
public class CampaignAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    /**
     * Read from the "image-uri" key; the value is kept as text and not checked as a URI.
     */
    @SerializedName("image-uri")
    private String imageUri = "";
    /**
     * An empty string, not null, is what remains when the JSON has no "code", so isEmpty() is the
     * test for its absence.
     */
    @SerializedName("code")
    private String code = "";

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
