/*
 * Holds one country entry with its name, code and dial code, each read as a string from the
 * matching key and empty when absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A country whose phone numbers sign-in accepts.
 */
public class AllowedCountries implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("code")
    private String code = "";
    /**
     * Read from "dial-code" and stored as text exactly as served; no format is checked here.
     */
    @SerializedName("dial-code")
    private String dialCode = "";

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }
}
