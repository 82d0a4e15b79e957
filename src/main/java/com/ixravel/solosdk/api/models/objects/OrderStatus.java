/*
 * One progress step of an order: its sequence number, description, time text and done flag, mapped
 * from JSON by Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One step of an order's progress (posted, in the kitchen, on the way ...), and when it happened.
 */
public class OrderStatus implements Serializable {

    /**
     * Defaults to 0, which matches no OrderStatusType value (those run from 1 to 5), so a status
     * without a sequence key falls outside every known step.
     */
    @SerializedName("sequence")
    private int sequence = 0;
    @SerializedName("description")
    private String description = "";
    @SerializedName("time")
    private String time = "";
    @SerializedName("done")
    private boolean done = false;

    public int getSequence() {
        return sequence;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public boolean isDone() {
        return done;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
