/*
 * Gson model of a driver's contact and vehicle details; SerializedName maps the hyphenated JSON
 * keys to camel-case properties, all nullable.
 */
package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

data  class Driver(@SerializedName("name") val name: String?,
                           @SerializedName("mobile") val mobile: String?,
                           @SerializedName("photo-url") val photoURL: String?,
                           @SerializedName("vehicle-description") val vehicleDescription: String?,
                           @SerializedName("license-plate") val licensePlate: String?)
