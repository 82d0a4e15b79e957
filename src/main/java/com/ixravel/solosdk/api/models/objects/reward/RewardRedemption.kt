/*
 * Gson model for one reward redemption result; the JSON key "points" fills the property named
 * type, and the nested "qr-data" object becomes a QRData or stays null.
 */
package com.ixravel.solosdk.api.models.objects.reward

import com.google.gson.annotations.SerializedName

data class RewardRedemption(
    @SerializedName("points")
    var type: Int = 0,

    @SerializedName("value")
    var value: Double = 0.0,

    @SerializedName("code")
    var code: String = "",

    @SerializedName("expires-at")
    var expiresAt: String = "",

    @SerializedName("qr-data")
    var qrData: QRData? = null
)
