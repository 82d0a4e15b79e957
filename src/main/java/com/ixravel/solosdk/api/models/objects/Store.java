package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import json.GsonProvider;
import org.json.JSONObject;

/**
 * A store (branch) of the concept, as the locations endpoints return it.
 */
public class Store implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private StoreAttributes attributes = new StoreAttributes();
    @SerializedName("facilities")
    private List<Facility> facilities = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public StoreAttributes getAttributes() {
        return attributes;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(StoreAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    /**
     * Builds a store from its JSON:API resource ({id, type, attributes, facilities}), e.g. the "data"
     * object of a locations/{id} response.
     */
    public static Store parseStore(JSONObject jsonObject) {
        return GsonProvider.getGson().fromJson(jsonObject.toString(), Store.class);
    }
}
