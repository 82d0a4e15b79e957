package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Display settings of an application; category-display picks how the menu categories are shown.
 */
public class ApplicationSettings implements Serializable {

    @SerializedName("category-display")
    public String categoryDisplay = "";
}
