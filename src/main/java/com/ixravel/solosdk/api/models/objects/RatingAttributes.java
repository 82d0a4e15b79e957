/*
 * Name, topic and star count of one rating topic. The rating is a primitive int starting at 0, so
 * an unrated topic and a missing key both read as 0. An explicit JSON null also leaves it at 0,
 * because Gson never assigns null to a primitive.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A rating topic and the stars given to it.
 */
public class RatingAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("topic")
    private String topic = "";
    @SerializedName("rating")
    private int rating = 0;

    public String getName() {
        return name;
    }

    public String getTopic() {
        return topic;
    }

    public int getRating() {
        return rating;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
