/*
 * Pairs an ingredient's id with its IngredientAttributes; the attributes start as an empty object,
 * so getAttributes is non-null unless the JSON sends null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An ingredient of a menu item.
 */
public class Ingredient implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private IngredientAttributes attributes = new IngredientAttributes();

    public String getId() {
        return id;
    }

    public IngredientAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(IngredientAttributes attributes) {
        this.attributes = attributes;
    }
}
