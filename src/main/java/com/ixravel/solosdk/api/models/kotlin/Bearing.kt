/*
 * Gson-mapped position; JSON key "long" fills lng, both nullable.
 */
package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

data class Bearing(@SerializedName("lat") val lat: String?,
                   @SerializedName("long") val lng: String?)
