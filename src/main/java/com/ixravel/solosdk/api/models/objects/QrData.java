/*
 * Holds the four values a loyalty QR code carries, under snake_case keys, unlike the hyphenated
 * keys of the other models in this package. If the code's payload is produced by serializing this
 * object with Gson, these annotations decide the key names. Renaming one then changes what the
 * encoded data contains.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * What a loyalty QR code encodes for the store's POS.
 */
public class QrData implements Serializable {

    @SerializedName("customer_name")
    private String customerName = "";
    @SerializedName("customer_mobile_number")
    private String customerMobileNumber = "";
    @SerializedName("reward_code")
    private String rewardCode = "";
    /**
     * All four fields default to empty strings. Gson therefore writes an unset field as an empty
     * string instead of leaving it out, as it would for null.
     */
    @SerializedName("mobile_country_code")
    private String mobileCountryCode = "";

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }
}
