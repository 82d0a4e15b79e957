/*
 * Gson type token that captures List<Campaign> so generic campaign lists can be deserialized.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListType extends TypeToken<List<Campaign>> {

  public CampaignListType() {
  }
}
