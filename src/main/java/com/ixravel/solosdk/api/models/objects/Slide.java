package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A slider or banner image on the home screen, and what a tap on it opens.
 */
public class Slide implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("image-uri")
    private String imageUri = "";
    @SerializedName("action-type")
    private String actionType = "";
    @SerializedName("action-value")
    private String actionValue = "";

    public String getId() {
        return id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
