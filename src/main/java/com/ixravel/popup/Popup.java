/*
 * Holds the home-screen popup's label, image URI, button label and action type and value, filled
 * by Gson from the hyphenated JSON keys and compared by value. Each field starts as the empty
 * string, so a key absent from the JSON leaves "" rather than null, because Gson runs the implicit
 * no-argument constructor.
 */
package com.ixravel.popup;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The popup the application config asks to show on the home screen (its attributes).
 */
public class Popup implements Serializable {

    /**
     * The JSON keys are hyphenated, so each field needs its own serialized name to be filled.
     */
    @SerializedName("label")
    private String label = "";
    @SerializedName("image-uri")
    private String imageUri = "";
    @SerializedName("button-label")
    private String buttonLabel = "";
    @SerializedName("action-type")
    private String actionType = "";
    @SerializedName("action-value")
    private String actionValue = "";

    public String getLabel() {
        return label;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    /**
     * Two popups are equal when they show the same content, so a popup already shown is not
     * shown again.
     */
    @Override
    public boolean equals(Object o) {
        // Every one of the five fields takes part, and Objects.equals also copes with a null
        // passed to a setter.
        if (this == o) return true;
        if (!(o instanceof Popup)) return false;
        Popup popup = (Popup) o;
        return Objects.equals(label, popup.label) && Objects.equals(imageUri, popup.imageUri)
                && Objects.equals(buttonLabel, popup.buttonLabel) && Objects.equals(actionType, popup.actionType)
                && Objects.equals(actionValue, popup.actionValue);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal popups fall into the same bucket of a
        // hash set or map.
        return Objects.hash(label, imageUri, buttonLabel, actionType, actionValue);
    }
}
