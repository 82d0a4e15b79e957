package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a prayer time falls in the time asked about (stores close during prayer).
 */
public class PrayerTime {

    @SerializedName("prayer")
    public boolean prayer = false;
}
