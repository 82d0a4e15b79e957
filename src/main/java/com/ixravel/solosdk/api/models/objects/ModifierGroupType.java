package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a modifier group.
 */
public enum ModifierGroupType {
    @SerializedName("options")
    OPTIONS
}
