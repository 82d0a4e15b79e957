package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One combo option of a menu item (a size of the meal) and its components.
 */
public class MenuItemCombo implements Serializable {

    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public Translated name = new Translated();
    @SerializedName("price")
    public double price = 0.0;
    @SerializedName("components")
    public ArrayList<MenuItemComponents> components = new ArrayList<>();
}
