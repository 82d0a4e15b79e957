/*
 * Holds the amounts and current status of one order, filled by Gson from a JSON object whose
 * hyphenated keys the @SerializedName annotations map onto the fields. parse is the entry point:
 * it turns an org.json object back into text, and the shared Gson instance from GsonProvider
 * builds the object from that text. The setters let other code change values afterwards. Nothing
 * here computes or checks the totals, so each amount stays exactly as received.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import json.GsonProvider;
import org.json.JSONObject;

/**
 * An order's amounts (as the pricing and the order endpoints return them) and its current status.
 */
public class OrderData implements Serializable {

    @SerializedName("id")
    private String id = "";
    /**
     * Starts as null, unlike every other field here, so an order JSON without an order-status key
     * gives a null status that callers must check before use.
     */
    @SerializedName("order-status")
    private OrderStatus orderStatus = null;
    @SerializedName("subtotal")
    private double subtotal = 0.0;
    @SerializedName("discount")
    private double discount = 0.0;
    @SerializedName("discount-display")
    private String discountDisplay = "";
    @SerializedName("round")
    private double round = 0.0;
    /**
     * The Java name is deliverCharge but the JSON key is delivery-charge, so only this annotation
     * ties the two together; the getter and setter follow the Java name.
     */
    @SerializedName("delivery-charge")
    private double deliverCharge = 0.0;
    @SerializedName("charges")
    private double charges = 0.0;
    @SerializedName("vat-amount")
    private double vatAmount = 0.0;
    @SerializedName("total")
    private double total = 0.0;

    public String getId() {
        return id;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountDisplay() {
        return discountDisplay;
    }

    public double getRound() {
        return round;
    }

    public double getDeliverCharge() {
        return deliverCharge;
    }

    public double getCharges() {
        return charges;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDisplay(String discountDisplay) {
        this.discountDisplay = discountDisplay;
    }

    public void setRound(double round) {
        this.round = round;
    }

    public void setDeliverCharge(double deliverCharge) {
        this.deliverCharge = deliverCharge;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Reads an order object ({id, order-status, subtotal, discount, ..., total}).
     */
    public static OrderData parse(JSONObject jsonObject) {
        // A null argument throws NullPointerException at toString. Gson skips keys that the class
        // does not declare, and declared keys that are absent keep the initial values above.
        return GsonProvider.getGson().fromJson(jsonObject.toString(), OrderData.class);
    }
}
