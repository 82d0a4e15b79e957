/*
 * Holds one address resource as its JSON maps onto it: an id, a type and an attributes object.
 * Each field starts non-null, so a member missing from the JSON keeps its empty default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import json.GsonProvider;
import org.json.JSONObject;

/**
 * A customer's saved delivery address.
 */
public class Address implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private AddressAttributes attributes = new AddressAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public AddressAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(AddressAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Builds an address from its JSON:API resource ({id, type, attributes}).
     */
    public static Address parseAddress(JSONObject jsonObject) {
        // Turns the JSONObject into text and reads that through GsonProvider's Gson, so the
        // SerializedName keys apply. For example, {"id":"7"} yields id "7", type "" and empty
        // attributes. A null argument throws.
        return GsonProvider.getGson().fromJson(jsonObject.toString(), Address.class);
    }
}
