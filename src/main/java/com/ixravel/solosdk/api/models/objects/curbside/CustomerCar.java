/*
 * Models one registered car: its id, a type string, and attributes naming the maker, colour and
 * plate. id and type are private, while attributes is public and also has a getter and setter.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A car the customer registered for curbside pickup.
 */
public class CustomerCar implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Starts as an empty attributes object, so getAttributes returns non-null unless a setter or
     * an explicit JSON null replaces it.
     */
    @SerializedName("attributes")
    public CustomerCarAttributes attributes = new CustomerCarAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public CustomerCarAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(CustomerCarAttributes attributes) {
        this.attributes = attributes;
    }
}
