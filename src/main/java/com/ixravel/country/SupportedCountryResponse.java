/*
 * Gson target for the country list; a document without a data key leaves the empty list rather
 * than null.
 */
package com.ixravel.country;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled country list ({"data": [...]}).
 */
public class SupportedCountryResponse implements Serializable {

    @SerializedName("data")
    public List<SupportedCountry> data = new ArrayList<>();
}
