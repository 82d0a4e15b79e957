/*
 * Holds a car's details as the curbside JSON carries them: the maker's id together with its name
 * and image uri, then colour and plate number. All five fields are public strings that start
 * empty, so they can be read directly or through the getters.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The make, colour and plate of a customer's car.
 */
public class CustomerCarAttributes implements Serializable {

    /**
     * Each JSON key is the hyphenated SerializedName value; renaming a Java field does not change
     * what Gson reads or writes, but editing the annotation does.
     */
    @SerializedName("car-maker-id")
    public String carMakerId = "";
    @SerializedName("car-maker-name")
    public String carMakerName = "";
    @SerializedName("car-maker-image-uri")
    public String carMakerImageUri = "";
    @SerializedName("color")
    public String color = "";
    @SerializedName("plate-number")
    public String plateNumber = "";

    public String getCarMakerId() {
        return carMakerId;
    }

    public String getCarMakerName() {
        return carMakerName;
    }

    public String getCarMakerImageUri() {
        return carMakerImageUri;
    }

    public String getColor() {
        return color;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setCarMakerId(String carMakerId) {
        this.carMakerId = carMakerId;
    }

    public void setCarMakerName(String carMakerName) {
        this.carMakerName = carMakerName;
    }

    public void setCarMakerImageUri(String carMakerImageUri) {
        this.carMakerImageUri = carMakerImageUri;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
