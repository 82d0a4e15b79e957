/*
 * Holds four nutrition values as strings read from "protein", "carbs", "fats" and "calories". They
 * stay text as served, so sums need parsing, and an unset value is "" rather than 0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Nutrition values kept in a menu item's custom fields.
 */
public class CustomFieldObject implements Serializable {

    @SerializedName("protein")
    private String protein = "";
    @SerializedName("carbs")
    private String carbs = "";
    @SerializedName("fats")
    private String fats = "";
    @SerializedName("calories")
    private String calories = "";

    public String getProtein() {
        return protein;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getFats() {
        return fats;
    }

    public String getCalories() {
        return calories;
    }

    /**
     * Setters store the string as given; nothing checks that it is numeric.
     */
    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public void setFats(String fats) {
        this.fats = fats;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }
}
