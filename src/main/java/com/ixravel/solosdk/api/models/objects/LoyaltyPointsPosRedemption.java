/*
 * Holds a points redemption prepared for a store's point of sale: the number of points, what they
 * are worth, a numeric code, an expiry time and the data for a QR code.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Points set aside to be redeemed at a store's POS, and the code and QR that redeem them.
 */
public class LoyaltyPointsPosRedemption implements Serializable {

    @SerializedName("points")
    private int points = 0;
    @SerializedName("value")
    private double value = 0.0;
    /**
     * The code is an int that defaults to 0, so a response without a code reads as 0.
     */
    @SerializedName("code")
    private int code = 0;
    /**
     * The expiry is raw text from the JSON and is not parsed or checked here, and qrData starts as
     * an empty QrData.
     */
    @SerializedName("expires-at")
    private String expiresAt = "";
    @SerializedName("qr-data")
    private QrData qrData = new QrData();

    public int getPoints() {
        return points;
    }

    public double getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public QrData getQrData() {
        return qrData;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setQrData(QrData qrData) {
        this.qrData = qrData;
    }
}
