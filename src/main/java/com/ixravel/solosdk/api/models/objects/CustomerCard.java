/*
 * Wraps one saved card as a JSON resource made of an id, a type string and a nested
 * CustomerCardAttributes object with the card's details, each read and replaced through plain
 * accessors.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A payment card the customer saved.
 */
public class CustomerCard implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Starts as an empty CustomerCardAttributes, so getAttributes returns a usable object when the
     * key is absent, unless the JSON sets it to null.
     */
    @SerializedName("attributes")
    private CustomerCardAttributes attributes = new CustomerCardAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public CustomerCardAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(CustomerCardAttributes attributes) {
        this.attributes = attributes;
    }
}
