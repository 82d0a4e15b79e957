package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Name, price and quantity of an ingredient of an ordered item.
 */
public class OrderIngredientAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private double price = 0.0;
    @SerializedName("quantity")
    private int quantity = 1;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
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
}
