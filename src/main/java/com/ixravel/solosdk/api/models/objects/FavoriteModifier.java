/*
 * Records one modifier chosen on a favorite by its id and name, with the number of times it was
 * picked.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A modifier chosen on a favorite item.
 */
public class FavoriteModifier implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    /**
     * Defaults to 1, so a modifier sent without a quantity counts as picked once.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
