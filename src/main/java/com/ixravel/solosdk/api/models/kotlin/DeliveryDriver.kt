/*
 * Gson model joining a driver's position (bearing) with that driver's details.
 */
package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

data class DeliveryDriver(
        @SerializedName("bearing")
        val bearing: Bearing,
        @SerializedName("driver")
        val driver: Driver)
