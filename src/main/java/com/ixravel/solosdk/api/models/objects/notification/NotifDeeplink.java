package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Where a notification leads: a type (cart, item, category, order, promotions ...) and its id.
 */
public class NotifDeeplink implements Serializable {

    @SerializedName("type")
    private String type = "";
    @SerializedName("value")
    private String value = "";

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
