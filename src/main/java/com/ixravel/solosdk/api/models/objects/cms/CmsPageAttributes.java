/*
 * Carries a content page's title and url, nested under CmsPage's attributes key. Both start as
 * empty strings, so a key absent from the JSON reads back as empty, not null.
 */
package com.ixravel.solosdk.api.models.objects.cms;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A content page's title and address.
 */
public class CmsPageAttributes implements Serializable {

    @SerializedName("title")
    private String title = "";
    @SerializedName("url")
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
