/*
 * Adapts the tier-list response to an RxJava Single. The body's data array is deserialised into
 * Tier objects and sorted with Comparators.TIER_ORDER before it is emitted. A non-Throwable error
 * becomes a translated generic error. LoyaltyDataConsumer reads the tiers in list order, so this
 * sort sets which tier it picks.
 */
package loyalty;

import app.core.AppCache;
import json.GsonProvider;
import app.network.ResponseCallback;
import sorting.Comparators;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TierListCallback implements ResponseCallback {
    public final io.reactivex.rxjava3.core.SingleEmitter emitter;

    @Override
    public final void onError(Object obj) {
        if (obj instanceof Throwable) {
            this.emitter.onError((Throwable) obj);
        } else {
            this.emitter.onError(new Throwable(AppCache.getInstance().translate("an_error_occurred")));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONArray data = new JSONObject(obj.toString()).getJSONArray("data");
            // The TypeToken carries the List<Tier> element type that a plain List.class would
            // lose.
            Type type = new TierListTypeToken().getType();
            List fromJson = (List) GsonProvider.getGson().fromJson(data.toString(), type);
            // The list is sorted in place before emission, so subscribers receive it already
            // ordered.
            Collections.sort(fromJson, Comparators.TIER_ORDER);
            this.emitter.onSuccess(fromJson);
        } catch (JSONException e) {
            // A malformed body is logged and passed to the emitter as an error.
            e.printStackTrace();
            this.emitter.onError(e);
        }
    }

    public TierListCallback(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
