/*
 * Gson type token for a single Rating, used by FeedbackCallback for each included entry.
 */
package app.orders.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingToken extends TypeToken<Rating> {
    public RatingToken() {
    }
}
