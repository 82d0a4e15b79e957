/*
 * Represents a store facility by an id plus a nested FacilityAttributes, and bases equality on the
 * id alone so that facilities collapse to one entry in sets and maps.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A facility a store offers (parking, wifi, family section ...).
 */
public class Facility implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private FacilityAttributes attributes = new FacilityAttributes();

    public String getId() {
        return id;
    }

    public FacilityAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(FacilityAttributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Facility)) return false;
        // Only id is compared, so two facilities with the same id but different names or icons are
        // equal, and two with null ids are also equal.
        return Objects.equals(id, ((Facility) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id to match equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
