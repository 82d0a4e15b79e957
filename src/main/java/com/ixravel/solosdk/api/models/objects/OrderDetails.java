/*
 * Gson-mapped holder for one order's code, delivery option, customer coordinates and driver
 * contact, with a reorder flag and a state string. Every field starts as an empty string or false,
 * so a missing key reads as empty rather than null. Nothing in the class checks or converts the
 * values. The class has no parse method, so the code that deserializes it decides the Gson setup.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An order as the order screens show it: code, how it is delivered and who delivers it.
 */
public class OrderDetails implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("delivery-option")
    private String deliveryOption = "";
    /**
     * The coordinates stay strings exactly as the JSON sends them, so code that needs a number
     * must parse them and handle the empty default.
     */
    @SerializedName("customer-lat")
    private String customerLat = "";
    @SerializedName("customer-lng")
    private String customerLng = "";
    @SerializedName("driver-id")
    private String driverId = "";
    @SerializedName("driver-name")
    private String driverName = "";
    @SerializedName("driver-mobile")
    private String driverMobile = "";
    /**
     * The getter is isReorderable and the setter setReorderable, following the bean convention for
     * booleans. Gson fills the field directly through this annotation, not through those methods.
     */
    @SerializedName("is-reorderable")
    private boolean isReorderable = false;
    @SerializedName("state")
    private String state = "";

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public String getCustomerLat() {
        return customerLat;
    }

    public String getCustomerLng() {
        return customerLng;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public boolean isReorderable() {
        return isReorderable;
    }

    public String getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setCustomerLat(String customerLat) {
        this.customerLat = customerLat;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public void setReorderable(boolean isReorderable) {
        this.isReorderable = isReorderable;
    }

    public void setState(String state) {
        this.state = state;
    }
}
