/*
 * A promotion in id/type/attributes form. Attributes starts as an empty PromotionAttributes, so
 * callers read its defaults when the JSON has no attributes object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The promotion that a campaign offers.
 */
public class Promotion implements Serializable {

    @SerializedName("id")
    private String id = "";
    /**
     * This is separate from the type inside attributes. Both are plain strings, and neither is
     * checked against a fixed set.
     */
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private PromotionAttributes attributes = new PromotionAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public PromotionAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(PromotionAttributes attributes) {
        this.attributes = attributes;
    }
}
