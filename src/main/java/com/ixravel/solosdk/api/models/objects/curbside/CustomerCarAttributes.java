package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The make, colour and plate of a customer's car.
 */
public class CustomerCarAttributes implements Serializable {

    @SerializedName("car-maker-id")
    private String carMakerId = "";
    @SerializedName("car-maker-name")
    private String carMakerName = "";
    @SerializedName("car-maker-image-uri")
    private String carMakerImageUri = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("plate-number")
    private String plateNumber = "";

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
