package com.ixravel.solosdk.api.models.objects;

/**
 * The steps an order goes through, by the sequence number its status carries.
 */
public enum OrderStatusType {
    POSTED(1),
    IN_KITCHEN(2),
    DELIVERY_IN_PROGRESS(3),
    ARRIVED_AT_CUSTOMER(4),
    FINISHED(5);

    private final int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
