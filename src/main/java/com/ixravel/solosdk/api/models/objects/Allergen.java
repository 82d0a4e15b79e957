/*
 * Holds an allergen's id and attributes, read from "id" and "attributes"; both start non-null, so
 * an omitted member leaves an empty id or an empty AllergenAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An allergen that a menu item contains.
 */
public class Allergen implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private AllergenAttributes attributes = new AllergenAttributes();

    public String getId() {
        return id;
    }

    public AllergenAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(AllergenAttributes attributes) {
        this.attributes = attributes;
    }
}
