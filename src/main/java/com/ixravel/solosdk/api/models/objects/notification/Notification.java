/*
 * Models one notification-center entry: an id, the nested title, message and deeplink, the sent
 * time as a string, and a read flag. read maps to the JSON key is-read and is a primitive, so it
 * is false when the key is absent.
 */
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
    @SerializedName("created-at")
    private String createdAt = "";
    @SerializedName("is-read")
    private boolean read;

    /** When it was sent, "yyyy-MM-dd HH:mm:ss". */
    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Only assigns the local flag; nothing in this class sends the change anywhere.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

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
