package com.ixravel.country;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A country the app serves, from the bundled country list: the application and concept keys used
 * there, and how the splash screen looks.
 */
public class SupportedCountry implements Serializable {

    @SerializedName("applicationKey")
    public String applicationKey = "";
    @SerializedName("applicationId")
    public String applicationId = "";
    @SerializedName("applicationName")
    public String applicationName = "";
    @SerializedName("applicationConcept")
    public String applicationConcept = "";
    @SerializedName("imageUrl")
    public String imageUrl = "";
    @SerializedName("splashColor")
    public String splashColor = "#FAFBFC";
    @SerializedName("splashLogo")
    public boolean splashLogo = false;
    @SerializedName("splashBackground")
    public boolean splashBackground = true;
    @SerializedName("onboardingEnabled")
    public boolean onboardingEnabled = true;
    @SerializedName("tapLive")
    public String tapLive = "";
}
