/*
 * Holds a modifier group's translated name, type, selection bounds, display order, free-modifier
 * count and visibility settings as read from JSON. Nothing here enforces the bounds; they are only
 * carried for other code to use.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of a modifier group.
 */
public class ModifierGroupAttributes implements Serializable {

    /**
     * Mapped from the "name" key but kept as a Translated value, so the text for each language is
     * read through that object.
     */
    @SerializedName("name")
    private Translated translatedName = new Translated();
    /**
     * Kept as raw text rather than as ModifierGroupType, so a value such as "options" is stored
     * unchanged and an unknown value does not fail parsing.
     */
    @SerializedName("type")
    private String type = "";
    /**
     * Minimum and maximum both default to 0 when absent, and no check here keeps minimum at or
     * below maximum.
     */
    @SerializedName("minimum")
    private int minimum = 0;
    @SerializedName("maximum")
    private int maximum = 0;
    @SerializedName("display-order")
    private int displayOrder = 0;
    /**
     * Defaults to 0 when the "free-modifiers-count" key is absent.
     */
    @SerializedName("free-modifiers-count")
    private int freeModifiersCount = 0;
    @SerializedName("visibility-config")
    private VisibilityConfig visibilityConfig = new VisibilityConfig();

    public Translated getTranslatedName() {
        return translatedName;
    }

    public String getType() {
        return type;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setFreeModifiersCount(int freeModifiersCount) {
        this.freeModifiersCount = freeModifiersCount;
    }

    public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
        this.visibilityConfig = visibilityConfig;
    }
}
