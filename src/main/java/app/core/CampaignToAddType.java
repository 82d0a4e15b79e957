/*
 * Gson type token for reading the stored CampaignToAdd back.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.promotions.data.CampaignToAdd;

class CampaignToAddType extends TypeToken<CampaignToAdd> {
}
