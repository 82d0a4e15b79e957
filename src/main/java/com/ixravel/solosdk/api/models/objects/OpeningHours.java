/*
 * Holds one day's opening and closing times, filled either by Gson through its annotated fields or
 * from an org.json JSONObject through JSONObjectExt. The static parser builds a new instance,
 * while parse overwrites this one and returns it for chaining.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class OpeningHours {
    @Expose
    @SerializedName("day")
    private Integer day = null;

    @Expose
    @SerializedName("open")
    private String open = "";

    @Expose
    @SerializedName("closed")
    private String closed = "";

    @Override
    public String toString() {
        return "Opening Hours:\n" +
                "Day - " + (day == null ? "" : day) + "\n" +
                "Open - " + open + "\n" +
                "Closed - " + closed + "\n\n";

    }

    public OpeningHours() {
    }

    public OpeningHours(Integer day, String open, String closed) {
        this.day = day;
        this.open = open;
        this.closed = closed;
    }

    /**
     * Always returns a new instance built from the three keys.
     */
    public static OpeningHours parseStoreOpeningHours(JSONObject jsonObject) {

        Integer day = JSONObjectExt.toInt(jsonObject, "day");
        String open = JSONObjectExt.toString(jsonObject, "open");
        String closed = JSONObjectExt.toString(jsonObject, "closed");

        return new OpeningHours(day, open, closed);

    }

    public String getClosed() {
        return closed;
    }

    public Integer getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    /**
     * A null argument returns this unchanged; otherwise all three fields are replaced from the
     * object.
     */
    public OpeningHours parse(JSONObject jsonObject) {

        if (jsonObject == null) {
            return this;
        }

        day = JSONObjectExt.toInt(jsonObject, "day");
        open = JSONObjectExt.toString(jsonObject, "open");
        closed = JSONObjectExt.toString(jsonObject, "closed");

        return this;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
