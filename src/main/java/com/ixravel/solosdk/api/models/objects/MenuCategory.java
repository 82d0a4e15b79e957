/*
 * Models one menu category with its id, translated name, image, display order, attributes and the
 * menu items listed under it. The name is kept as a Translated value and read only through
 * getName(localeCode), which picks the language. The values read from the top-level keys are
 * separate from the same-named values inside attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the menu (burgers, drinks ...) with the items shown under it.
 */
public class MenuCategory implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private Translated name = new Translated();
    /**
     * Public and mapped from "image-uri"; getImage returns this top-level value, not
     * attributes.getImage().
     */
    @SerializedName("image-uri")
    public String image = "";
    @SerializedName("display-order")
    private int displayOrder = 0;
    @SerializedName("attributes")
    private MenuCategoryAttributes attributes = new MenuCategoryAttributes();
    /**
     * Mapped from the "items" key; it starts empty, and getMenuItems returns the live list, so
     * changing that list changes this category.
     */
    @SerializedName("items")
    private List<MenuItem> menuItems = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public MenuCategoryAttributes getAttributes() {
        return attributes;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setAttributes(MenuCategoryAttributes attributes) {
        this.attributes = attributes;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Same language rules as MenuItem.getName: "ar-sa" gives Arabic, "fr" French, anything else
     * English; an empty translation falls back to English.
     */
    public String getName(String localeCode) {
        return name.getValue(localeCode);
    }
}
