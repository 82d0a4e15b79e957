/*
 * Holds a category's name, image URI and display order from its attributes object in the menu
 * JSON; unlike MenuCategory, the name here is a plain string and is not translated.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of a menu category as the menu document carries them.
 */
public class MenuCategoryAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("image-uri")
    private String image = "";
    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("display-order")
    private int displayOrder = 0;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
