package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A notification in the notification center.
 */
public class Notification implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("notif-data")
    private NotifData notifData = new NotifData();

    public String getId() {
        return id;
    }

    public NotifData getNotifData() {
        return notifData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifData(NotifData notifData) {
        this.notifData = notifData;
    }
}
