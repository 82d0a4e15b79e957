/*
 * Holds a saved favorite's display data, the id of the menu item it points to, the chosen
 * modifiers and, when sent, the full MenuItem. Every field except menuItem has a getter and a
 * setter, and menuItem is a public field that is read directly.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A favorite: the item's name, price and picture, the modifiers chosen, and the item itself.
 */
public class FavoriteAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("price")
    private double price = 0.0;
    @SerializedName("image-uri")
    private String imageUri = "";
    @SerializedName("menu-item-id")
    private String menuItemId = "";
    /**
     * Starts as an empty list, and setModifiers stores the given list itself, so later changes to
     * that list also show here.
     */
    @SerializedName("modifiers")
    private List<FavoriteModifier> modifiers = new ArrayList<>();
    /**
     * Unlike the other fields it has no default, so it is null whenever the response omits the
     * "menu-item" key; check it for null before use.
     */
    @SerializedName("menu-item")
    public MenuItem menuItem;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public List<FavoriteModifier> getModifiers() {
        return modifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setModifiers(List<FavoriteModifier> modifiers) {
        this.modifiers = modifiers;
    }
}
