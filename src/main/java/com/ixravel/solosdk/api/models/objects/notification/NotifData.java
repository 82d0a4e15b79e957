/*
 * Holds a notification's title, message and deeplink target. Title and message have only getters,
 * so only Gson's reflection fills them; the deeplink can also be replaced by its setter and starts
 * as an empty NotifDeeplink.
 */
package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The data a notification carries.
 */
public class NotifData implements Serializable {

    @SerializedName("title")
    private String title = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("deeplink")
    private NotifDeeplink deeplink = new NotifDeeplink();

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public NotifDeeplink getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(NotifDeeplink deeplink) {
        this.deeplink = deeplink;
    }
}
