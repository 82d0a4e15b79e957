package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A third-party integration of the application (an included "integrations" resource), kept as it came.
 */
public class Integration implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private JsonObject attributes = new JsonObject();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(JsonObject attributes) {
        this.attributes = attributes;
    }
}
