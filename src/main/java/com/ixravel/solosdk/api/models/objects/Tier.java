/*
 * One loyalty tier: a name, a points range from start-point to end-point, a badge image URL and
 * the collect rules that apply within it. Both bounds are ints defaulting to 0. Nothing here
 * checks that start is not above end, or says whether end is inclusive. Code that finds a
 * customer's tier from a points total must settle both points itself. It must also cope with a
 * tier left at 0 to 0 when the keys are missing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A loyalty tier: its points range, badge and earning rule.
 */
public class Tier implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("start-point")
    private int startPoint = 0;
    @SerializedName("end-point")
    private int endPoint = 0;
    @SerializedName("image-url")
    private String imageUrl = "";
    @SerializedName("collect-rules")
    private CollectRules collectRules = new CollectRules();

    public String getName() {
        return name;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CollectRules getCollectRules() {
        return collectRules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCollectRules(CollectRules collectRules) {
        this.collectRules = collectRules;
    }
}
