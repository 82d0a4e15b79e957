/*
 * Holds a customer's first and last name, email, mobile number and account type, which Gson maps
 * from the hyphenated JSON keys, with a getter and a setter for each field.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A customer's name and contact details.
 */
public class CustomerAttributes implements Serializable {

    /**
     * Every field starts as an empty string, so a key missing from the JSON leaves "" rather than
     * null, while an explicit JSON null still sets the field to null.
     */
    @SerializedName("first-name")
    private String firstName = "";
    @SerializedName("last-name")
    private String lastName = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("mobile")
    private String mobile = "";
    @SerializedName("account-type")
    private String accountType = "";

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
