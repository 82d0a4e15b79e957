/*
 * Models a content page as Gson reads it: an id plus a nested attributes object holding the title
 * and url. Because the fields start initialized, a key missing from the JSON leaves an empty
 * string or an empty attributes object rather than null.
 */
package com.ixravel.solosdk.api.models.objects.cms;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A content page (terms, privacy, about ...).
 */
public class CmsPage implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private CmsPageAttributes attributes = new CmsPageAttributes();

    public String getId() {
        return id;
    }

    public CmsPageAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAttributes(CmsPageAttributes attributes) {
        this.attributes = attributes;
    }
}
