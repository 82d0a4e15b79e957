/*
 * Gson type token for the campaign promotion stored as JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

class PromotionType extends TypeToken<Promotion> {
}
