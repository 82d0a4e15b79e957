/*
 * Models a driver's id, coordinates and mobile number, and builds one from an org.json JSONObject
 * by handing its text to the shared Gson instance. Keys missing from the message leave the
 * defaults, so a missing position reads as 0.0, 0.0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import json.GsonProvider;
import org.json.JSONObject;

/**
 * Where the driver of an order is now, as the realtime driver channel reports it.
 */
public class DriverData implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("latitude")
    private double latitude = 0.0;
    @SerializedName("longitude")
    private double longitude = 0.0;
    @SerializedName("mobile")
    private String mobile = "";

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Reads a driver location message ({id, latitude, longitude, mobile}).
     */
    public static DriverData parse(JSONObject jsonObject) {
        // Converts the org.json object back to a string and lets Gson map it, so the same
        // @SerializedName keys apply as for any other response; a null argument throws
        // NullPointerException at toString.
        return GsonProvider.getGson().fromJson(jsonObject.toString(), DriverData.class);
    }
}
