/*
 * Gson type token for List<Rating>, which RatingsCallback uses to parse the rating list.
 */
package app.orders.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListToken extends TypeToken<List<Rating>> {
    public RatingListToken() {
    }
}
