/*
 * Holds a store's descriptive data, open state, service switches and weekly hours, as Gson maps
 * them from a location's attributes object. The open, open-deliver and open-pickup booleans are
 * stored as given; nothing here derives them from the opening-hours lists. Those three lists are
 * public fields without accessors, while every other field has a getter and setter. With the
 * defaults, a store missing these keys counts as closed, with delivery and pickup on and curbside
 * and the table prompt off.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Attributes of a store (location): address, coordinates, whether it is open now for pickup and
 * delivery, the services it offers and its opening hours per weekday.
 */
public class StoreAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("line1")
    private String line1 = "";
    @SerializedName("telephone")
    private String telephone = "";
    @SerializedName("image-uri")
    private String image = "";
    @SerializedName("lat")
    private Double lat = 0.0;
    @SerializedName("lng")
    private Double lng = 0.0;
    /**
     * Starts at -1, which no real distance can be, so a negative value shows that the key was
     * absent or never set.
     */
    @SerializedName("distance")
    private Double distance = -1.0;
    @SerializedName("open")
    private boolean open = false;
    @SerializedName("open-deliver")
    private boolean openDeliver = false;
    @SerializedName("open-pickup")
    private boolean openPickup = false;
    /**
     * deliveryEnabled is a boxed Integer, while pickupEnabled and curbsideEnabled are primitive
     * ints. Only this one can become null, from an explicit JSON null, so check for null before
     * unboxing it. All three are numeric flags, not booleans.
     */
    @SerializedName("delivery-enabled")
    private Integer deliveryEnabled = 1;
    @SerializedName("pickup-enabled")
    private int pickupEnabled = 1;
    @SerializedName("curbside-enabled")
    private int curbsideEnabled = 0;
    @SerializedName("has-prompt-for-table-number")
    private int hasPromptForTableNumber = 0;
    /**
     * Starts as an empty PromisedTimeDelta, whose pickup and deliver values are both 0 minutes.
     */
    @SerializedName("promised-time-delta")
    private PromisedTimeDelta promisedTimeDelta = new PromisedTimeDelta();
    /**
     * There are three separate lists: pickup hours, delivery hours and a UTC list. Callers read
     * them as fields, because the class has no accessors for them.
     */
    @SerializedName("opening-hours-pickup")
    public List<OpeningHours> openingHoursPickup = new ArrayList<>();
    @SerializedName("opening-hours-deliver")
    public List<OpeningHours> openingHoursDeliver = new ArrayList<>();
    @SerializedName("opening-hours-utc")
    public List<OpeningHours> openingHoursUtc = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getLine1() {
        return line1;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getImage() {
        return image;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Double getDistance() {
        return distance;
    }

    public boolean getOpen() {
        return open;
    }

    public boolean getOpenDeliver() {
        return openDeliver;
    }

    public boolean getOpenPickup() {
        return openPickup;
    }

    public Integer getDeliveryEnabled() {
        return deliveryEnabled;
    }

    public int getPickupEnabled() {
        return pickupEnabled;
    }

    public int getCurbsideEnabled() {
        return curbsideEnabled;
    }

    public int getHasPromptForTableNumber() {
        return hasPromptForTableNumber;
    }

    public PromisedTimeDelta getPromisedTimeDelta() {
        return promisedTimeDelta;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOpenDeliver(boolean openDeliver) {
        this.openDeliver = openDeliver;
    }

    public void setOpenPickup(boolean openPickup) {
        this.openPickup = openPickup;
    }

    public void setDeliveryEnabled(Integer deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public void setPickupEnabled(int pickupEnabled) {
        this.pickupEnabled = pickupEnabled;
    }

    public void setCurbsideEnabled(int curbsideEnabled) {
        this.curbsideEnabled = curbsideEnabled;
    }

    public void setHasPromptForTableNumber(int hasPromptForTableNumber) {
        this.hasPromptForTableNumber = hasPromptForTableNumber;
    }

    public void setPromisedTimeDelta(PromisedTimeDelta promisedTimeDelta) {
        this.promisedTimeDelta = promisedTimeDelta;
    }
}
