/*
 * Holds the id, type and attributes of the application resource. attributes starts as an empty
 * ApplicationAttributes, so a response lacking that member still gives getAttributes a non-null
 * object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The application config (GET applications/{key}): the "data" resource of the response.
 */
public class Application implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private ApplicationAttributes attributes = new ApplicationAttributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this Application.
     */
    public ApplicationAttributes getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(ApplicationAttributes attributes) {
        this.attributes = attributes;
    }
}
