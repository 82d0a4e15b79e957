/*
 * Holds the text fields of a saved address, including its coordinates, which are strings rather
 * than numbers. Every field defaults to the empty string, so an omitted member reads as "" rather
 * than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Attributes of a saved delivery address.
 */
public class AddressAttributes implements Serializable {

    @SerializedName("label")
    private String label = "";
    @SerializedName("line1")
    private String line1 = "";
    @SerializedName("telephone")
    private String telephone = "";
    @SerializedName("instructions")
    private String instructions = "";
    /**
     * lat and longt come from the "lat" and "longt" keys as text; a caller that needs numbers
     * parses them, and Double.parseDouble on the empty default throws NumberFormatException.
     */
    @SerializedName("lat")
    private String lat = "";
    @SerializedName("longt")
    private String longt = "";

    public String getLabel() {
        return label;
    }

    public String getLine1() {
        return line1;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getLat() {
        return lat;
    }

    public String getLongt() {
        return longt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }
}
