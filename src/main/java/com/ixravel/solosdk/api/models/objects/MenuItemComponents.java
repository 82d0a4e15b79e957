package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One component of a combo (e.g. the drink of a meal) with the items to choose from.
 */
public class MenuItemComponents implements Serializable {

    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public Translated name = new Translated();
    @SerializedName("minimum")
    public int minimum = 1;
    @SerializedName("maximum")
    public int maximum = 1;
    @SerializedName("items")
    public ArrayList<ComponentModifierItem> items = new ArrayList<>();
}
