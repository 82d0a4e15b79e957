/*
 * Holds an allergen's translated name and icon plus an integer sort key; each starts with a
 * non-null default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of an allergen: its name and icon URL per language.
 */
public class AllergenAttributes implements Serializable {

    @SerializedName("name")
    private Translated name = new Translated();
    @SerializedName("icon")
    private Translated icon = new Translated();
    /**
     * displayOrder is 0 when the JSON omits it, so such allergens tie with any that are explicitly
     * given 0.
     */
    @SerializedName("display-order")
    private int displayOrder = 0;

    public Translated getName() {
        return name;
    }

    public Translated getIcon() {
        return icon;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setIcon(Translated icon) {
        this.icon = icon;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
