/*
 * Holds the value Gson reads from a response's "data" member, typed by the T the caller supplies.
 */
package com.ixravel.solosdk.api.models.kotlin;

import com.google.gson.annotations.SerializedName;

/**
 * A typed response document: {"data": ...}.
 */
public class SoloResponse<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
