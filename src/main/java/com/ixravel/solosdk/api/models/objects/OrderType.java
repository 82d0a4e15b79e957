package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * How an order reaches the customer. The value is what AppCache stores; the JSON names are the
 * ones the application config uses in order-types and order-type-menus.
 */
public enum OrderType {
    @SerializedName("none")
    NONE(0),
    @SerializedName("pickup")
    PICKUP(1),
    @SerializedName(value = "dinein", alternate = {"dine-in"})
    DINE_IN(2),
    @SerializedName(value = "deliver", alternate = {"delivery"})
    DELIVERY(3),
    @SerializedName("curbside")
    CURBSIDE(4);

    public static final Companion Companion = new Companion();

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with this value; an unknown value gives NONE.
     */
    public static OrderType fromInt(int value) {
        for (OrderType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The type named by an order-type-menus entry ("pickup", "deliver", "dinein", "curbside"),
         * ignoring case; an unknown name gives NONE.
         */
        public OrderType fromString(String type) {
            if (type == null) {
                return NONE;
            }
            switch (type.toLowerCase(java.util.Locale.ROOT)) {
                case "pickup":
                    return PICKUP;
                case "dinein":
                case "dine-in":
                    return DINE_IN;
                case "deliver":
                case "delivery":
                    return DELIVERY;
                case "curbside":
                    return CURBSIDE;
                default:
                    return NONE;
            }
        }
    }
}
