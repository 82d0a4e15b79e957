package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An order type ("pickup", "deliver", "dinein", "curbside") that has a menu of its own.
 */
public class OrderTypeMenus implements Serializable {

    @SerializedName("type")
    private String type = "";
    @SerializedName("menu-id")
    private String menuId = "";

    public String getType() {
        return type;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
