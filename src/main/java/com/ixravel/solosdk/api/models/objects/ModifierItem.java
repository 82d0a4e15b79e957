/*
 * Represents one modifier option with its id, code, attributes and per-store prices, plus a set of
 * location ids. The prices list and the location set are returned as the live collections, so
 * callers that change them change this item.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A modifier option (an extra, a size, a drink ...) of a modifier group.
 */
public class ModifierItem implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("attributes")
    private ModifierItemAttributes attributes = new ModifierItemAttributes();
    /**
     * Each LocationPrice ties a price to one location; the list starts empty, and setPrices keeps
     * the given list itself.
     */
    @SerializedName("prices")
    private List<LocationPrice> prices = new ArrayList<>();
    private Set<String> locationIds = new HashSet<>();

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public ModifierItemAttributes getAttributes() {
        return attributes;
    }

    public List<LocationPrice> getPrices() {
        return prices;
    }

    public Set<String> getLocationIds() {
        return locationIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAttributes(ModifierItemAttributes attributes) {
        this.attributes = attributes;
    }

    public void setPrices(List<LocationPrice> prices) {
        this.prices = prices;
    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }
}
