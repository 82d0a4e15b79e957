package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The data a notification carries.
 */
public class NotifData implements Serializable {

    @SerializedName("deeplink")
    private NotifDeeplink deeplink = new NotifDeeplink();

    public NotifDeeplink getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(NotifDeeplink deeplink) {
        this.deeplink = deeplink;
    }
}
