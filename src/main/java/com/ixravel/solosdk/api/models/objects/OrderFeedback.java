/*
 * Wraps the list of ids sent as rating-ids. It starts as an empty list, and the getter returns
 * that same list, so adding to it changes this object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ratings the customer gave an order.
 */
public class OrderFeedback implements Serializable {

    @SerializedName("rating-ids")
    private List<String> ratingIds = new ArrayList<>();

    public List<String> getRatingIds() {
        return ratingIds;
    }

    public void setRatingIds(List<String> ratingIds) {
        this.ratingIds = ratingIds;
    }
}
