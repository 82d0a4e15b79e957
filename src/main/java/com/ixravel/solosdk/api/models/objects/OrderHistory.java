/*
 * One history entry: the order id, its status step and the driver id. Unlike OrderData, the status
 * starts as an empty OrderStatus rather than null. For an entry whose JSON lacks order-status,
 * getOrderStatus().getSequence() gives 0 instead of throwing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An order in the customer's order history.
 */
public class OrderHistory implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("order-status")
    private OrderStatus orderStatus = new OrderStatus();
    @SerializedName("driver-id")
    private String driverId = "";

    public String getId() {
        return id;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
