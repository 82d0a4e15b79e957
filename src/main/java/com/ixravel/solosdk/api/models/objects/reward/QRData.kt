/*
 * Gson model for the QR payload of a redeemed reward: customer name, mobile number and country
 * code, and the reward code, all nullable and defaulting to empty strings.
 */
package com.ixravel.solosdk.api.models.objects.reward

import com.google.gson.annotations.SerializedName

data class QRData(
    @SerializedName("customer_name")
    var customerName: String? = "",

    @SerializedName("customer_mobile_number" )
    var customerMobileNumber: String? = "",

    @SerializedName("reward_code")
    var rewardCode: String? = "",

    @SerializedName("mobile_country_code" )
    var mobileCountryCode: String? = ""
)
