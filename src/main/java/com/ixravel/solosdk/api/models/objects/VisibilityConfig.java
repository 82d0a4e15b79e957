package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How a modifier group is first shown; an initial value of "hidden" keeps it out of view.
 */
public class VisibilityConfig implements Serializable {

    @SerializedName("initial-value")
    private String initialValue = "";

    public String getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }
}
