/*
 * Models one ingredient on an ordered item: an id and attributes with name, price and quantity. It
 * reuses OrderModifierItemAttributes, so ingredients and modifiers share one attribute shape and
 * the same defaults.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An ingredient of an item in a placed order.
 */
public class OrderIngredient implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private OrderModifierItemAttributes attributes = new OrderModifierItemAttributes();

    public String getId() {
        return id;
    }

    public OrderModifierItemAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(OrderModifierItemAttributes attributes) {
        this.attributes = attributes;
    }
}
