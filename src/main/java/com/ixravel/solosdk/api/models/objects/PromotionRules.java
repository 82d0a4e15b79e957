/*
 * One condition of a promotion, held as three strings: a rule type, its value and display text.
 * The value stays a string even when it holds a number, such as a minimum order. Code that
 * compares it with an order total must parse it and handle the empty default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One condition of a promotion (e.g. a minimum order), with the text that explains it.
 */
public class PromotionRules implements Serializable {

    @SerializedName("type")
    private String type = "";
    @SerializedName("value")
    private String value = "";
    @SerializedName("description")
    private String description = "";

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
