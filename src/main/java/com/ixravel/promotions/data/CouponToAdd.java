package com.ixravel.promotions.data;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import java.io.Serializable;

/**
 * A coupon's item that still needs the customer's choices before it goes into the cart.
 */
public class CouponToAdd implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("menu-item")
    private MenuItem menuItem;

    public CouponToAdd(String code, MenuItem menuItem) {
        this.code = code;
        this.menuItem = menuItem;
    }

    public String getCode() {
        return code;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
