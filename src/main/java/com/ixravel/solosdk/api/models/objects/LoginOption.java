package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * What a customer signs in with: a mobile number (with an OTP) or an email address.
 */
public enum LoginOption {
    @SerializedName("mobile")
    MOBILE,
    @SerializedName("email")
    EMAIL
}
