package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Text in the three app languages, as the menu JSON carries it.
 */
public class Translated implements Serializable {

    @SerializedName("en_US")
    private String english = "";
    @SerializedName("ar_SA")
    private String arabic = "";
    @SerializedName("fr")
    private String french = "";

    public String getEnglish() {
        return english;
    }

    public String getArabic() {
        return arabic;
    }

    public String getFrench() {
        return french;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setFrench(String french) {
        this.french = french;
    }

    /**
     * Picks the text for a language code the way MenuItem.getName does: "ar-sa" gives Arabic, "fr"
     * gives French, anything else English; an empty translation falls back to English.
     */
    public String getValue(String localeCode) {
        String value = english;
        if (localeCode != null && localeCode.equalsIgnoreCase("ar-sa")) {
            if (arabic != null && !arabic.isEmpty())
                value = arabic;
        } else if (localeCode != null && localeCode.equalsIgnoreCase("fr")) {
            if (french != null && !french.isEmpty())
                value = french;
        }
        return value;
    }

    @Override
    public String toString() {
        return "Translated{english='" + english + "', arabic='" + arabic + "', french='" + french + "'}";
    }
}
