/*
 * Holds a modifier option's translated name, price, quantity, display order, maximum, calorie
 * count, image and selected flag. The server sends the starting values, and the setters let the
 * device record what the user picks.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of a modifier item; quantity and selection are also changed on the device as the user picks.
 */
public class ModifierItemAttributes implements Serializable {

    @SerializedName("name")
    private Translated translatedName = new Translated();
    @SerializedName("price")
    private double price = 0.0;
    /**
     * Starts at 0 when the key is absent, meaning nothing is picked; setQuantity accepts any int
     * and does not check it against maximum.
     */
    @SerializedName("quantity")
    private int quantity = 0;
    @SerializedName("display-order")
    private int displayOrder = 0;
    /**
     * Defaults to 1 when the key is absent.
     */
    @SerializedName("maximum")
    private int maximum = 1;
    @SerializedName("calorie-count")
    private int calorieCount = 0;
    @SerializedName("image-uri")
    private String image = "";
    /**
     * Independent of quantity, because nothing here sets isSelected when quantity changes or the
     * reverse, so code that changes one must update the other.
     */
    @SerializedName("selected")
    private boolean isSelected = false;

    public Translated getTranslatedName() {
        return translatedName;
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

    public int getMaximum() {
        return maximum;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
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

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
