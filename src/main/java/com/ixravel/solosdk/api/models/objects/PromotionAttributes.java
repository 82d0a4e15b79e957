/*
 * Gson-mapped description of what a promotion grants and the rules it carries. It does no
 * calculation itself, so code that applies a discount must read discountType, discountValue and
 * discountMax together. The boxed fields start at a zero discount, a -1 cap, a zero item price and
 * a quantity of one.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a promotion gives: a discount (fixed or percentage, capped by discount-max; -1 means no cap),
 * a free or discounted item, or free delivery; and the rules that must hold.
 */
public class PromotionAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("discount-type")
    private String discountType = "";
    /**
     * These are Double and Integer, not primitives, so an explicit JSON null makes them null and
     * unboxing them then throws; check for null first.
     */
    @SerializedName("discount-value")
    private Double discountValue = 0.0;
    /**
     * -1 marks "no cap", so test for it before any other use. A plain min(discount, discountMax)
     * would turn every uncapped discount into -1.
     */
    @SerializedName("discount-max")
    private Double discountMax = -1.0;
    @SerializedName("item-id")
    private String itemId = "";
    @SerializedName("item-price")
    private Double itemPrice = 0.0;
    /**
     * Starts at 1, so a promotion without item-quantity counts as one item.
     */
    @SerializedName("item-quantity")
    private Integer itemQuantity = 1;
    @SerializedName("rules")
    private List<PromotionRules> rules = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public Double getDiscountMax() {
        return discountMax;
    }

    public String getItemId() {
        return itemId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public List<PromotionRules> getRules() {
        return rules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public void setDiscountMax(Double discountMax) {
        this.discountMax = discountMax;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setRules(List<PromotionRules> rules) {
        this.rules = rules;
    }
}
