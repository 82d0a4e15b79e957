/*
 * Represents one entry in a customer's loyalty history: its id and type, the points involved, when
 * it was created and when the points expire, plus LoyaltyTransactionDetails about the order behind
 * it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Points collected (type "collection") or redeemed.
 */
public class LoyaltyTransaction implements Serializable {

    @SerializedName("id")
    private String id = "";
    /**
     * The type is kept as plain text, so nothing here limits it to known values.
     */
    @SerializedName("type")
    private String type = "";
    @SerializedName("points")
    private int points = 0;
    /**
     * Both timestamps are stored as received and are never parsed here.
     */
    @SerializedName("created-at")
    private String createdAt = "";
    @SerializedName("expires-at")
    private String expiresAt = "";
    /**
     * Defaults to an empty details object whose amount is null, so callers must still check the
     * amount for null.
     */
    @SerializedName("details")
    private LoyaltyTransactionDetails details = new LoyaltyTransactionDetails();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getPoints() {
        return points;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public LoyaltyTransactionDetails getDetails() {
        return details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setDetails(LoyaltyTransactionDetails details) {
        this.details = details;
    }
}
