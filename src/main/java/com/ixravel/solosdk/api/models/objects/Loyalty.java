/*
 * Wraps a customer's loyalty account as a JSON resource made of an id, a type string and a
 * LoyaltyAttributes holding the balance and tier.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A customer's loyalty account.
 */
public class Loyalty implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    /**
     * Starts as an empty LoyaltyAttributes, so a response without attributes still yields zero
     * balances rather than null.
     */
    @SerializedName("attributes")
    private LoyaltyAttributes attributes = new LoyaltyAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public LoyaltyAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(LoyaltyAttributes attributes) {
        this.attributes = attributes;
    }
}
