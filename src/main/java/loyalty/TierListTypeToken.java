/*
 * Captures the generic type List<Tier> so Gson can deserialise the tier array into Tier objects.
 */
package loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListTypeToken extends TypeToken<List<Tier>> {
    public TierListTypeToken() {
    }
}
