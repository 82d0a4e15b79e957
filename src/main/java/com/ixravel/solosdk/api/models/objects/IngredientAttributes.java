/*
 * Holds an ingredient's name, price, quantity, display order and selected flag as read from JSON,
 * with setters so that the selection can change on the device.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of an ingredient. An ingredient starts selected; deselecting it removes it from the item.
 */
public class IngredientAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private double price = 0.0;
    /**
     * Quantity defaults to 1 and display order to 0 when their keys are absent, and no setter
     * rejects negative values.
     */
    @SerializedName("quantity")
    private int quantity = 1;
    @SerializedName("display-order")
    private int displayOrder = 0;
    /**
     * Read from the "selected" key; when that key is missing the true default stands, so only an
     * explicit false leaves the ingredient out.
     */
    @SerializedName("selected")
    private boolean isSelected = true;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
