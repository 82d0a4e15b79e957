/*
 * Gson type token that captures ArrayList<Promotion> so promotion lists deserialize with their
 * element type.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListType extends TypeToken<ArrayList<Promotion>> {
    public PromotionListType() {
    }
}
