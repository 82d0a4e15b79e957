/*
 * Holds a campaign resource: id, type, attributes and a promotion. All four start non-null, so an
 * omitted member leaves an empty value in place.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A marketing campaign and the promotion it offers.
 */
public class Campaign implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private CampaignAttributes attributes = new CampaignAttributes();
    /**
     * Read from "promotion" at the resource's top level, beside "attributes" rather than inside
     * it.
     */
    @SerializedName("promotion")
    private Promotion promotion = new Promotion();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public CampaignAttributes getAttributes() {
        return attributes;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(CampaignAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Setters store the given value as is, so passing null replaces the non-null default.
     */
    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }
}
