/*
 * Stores a facility's display name and icon URL as read from JSON; both default to empty strings
 * and are returned as stored.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A facility's label and icon URL.
 */
public class FacilityAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("icon")
    private String icon = "";

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
