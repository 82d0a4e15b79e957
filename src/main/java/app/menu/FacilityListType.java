/*
 * Gson type token that captures ArrayList<Facility> so facility lists deserialize with their
 * element type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListType extends TypeToken<ArrayList<Facility>> {
    public FacilityListType() {
    }
}
