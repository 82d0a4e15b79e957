/*
 * Carries a saved card's display details and its payment token as four strings read from JSON,
 * each defaulting to an empty string.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A saved card: its last four digits, brand and the gateway token that pays with it.
 */
public class CustomerCardAttributes implements Serializable {

    @SerializedName("last-4-digits")
    private String last4Digits = "";
    /**
     * The token is stored and returned exactly as received, with no checks on its form.
     */
    @SerializedName("token")
    private String token = "";
    @SerializedName("brand")
    private String brand = "";
    /**
     * The expiry is kept as raw text in whatever format the JSON uses, and nothing here parses or
     * validates it.
     */
    @SerializedName("expiry")
    private String expiry = "";

    public String getLast4Digits() {
        return last4Digits;
    }

    public String getToken() {
        return token;
    }

    public String getBrand() {
        return brand;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
