/*
 * Holds a customer resource: id, type, a logged-in flag and attributes, each with a non-null
 * default kept when the JSON omits it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The signed-in (or guest) customer.
 */
public class Customer implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Read from "is-logged-in" at the resource level beside "attributes"; absent means false, so
     * such a customer reads as not logged in.
     */
    @SerializedName("is-logged-in")
    private boolean isLoggedIn = false;
    @SerializedName("attributes")
    private CustomerAttributes attributes = new CustomerAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public CustomerAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The setter is named setLoggedIn while the field is isLoggedIn.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public void setAttributes(CustomerAttributes attributes) {
        this.attributes = attributes;
    }
}
