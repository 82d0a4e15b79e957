package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a combo component (e.g. one of the drinks of a meal), with its own modifier groups.
 */
public class ComponentModifierItem implements Serializable {

    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public Translated name = new Translated();
    @SerializedName("price")
    public double price = 0.0;
    @SerializedName("image-uri")
    public String image = "";
    @SerializedName("selected")
    public boolean selected = false;
    @SerializedName("modifier-groups")
    public List<ModifierGroup> modifierGroups = new ArrayList<>();
}
