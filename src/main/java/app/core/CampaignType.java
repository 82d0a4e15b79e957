/*
 * Gson type token for the campaign promo stored as JSON.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

class CampaignType extends TypeToken<Campaign> {
}
