/*
 * Wraps a favorite as a JSON resource with an id, a type string and a nested FavoriteAttributes
 * that holds the saved item and the modifiers chosen on it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A menu item the customer saved as a favorite, with the choices made on it.
 */
public class Favorite implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Defaults to an empty FavoriteAttributes, so getAttributes is non-null unless the JSON
     * explicitly sends null.
     */
    @SerializedName("attributes")
    private FavoriteAttributes attributes = new FavoriteAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public FavoriteAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(FavoriteAttributes attributes) {
        this.attributes = attributes;
    }
}
