/*
 * Adapts the network client's response callback to an RxJava Single for the loyalty account. A
 * successful body is parsed into a Loyalty model, stored on AuthManager and emitted. Failures end
 * the Single with an error, using the server's detail text when the body carries one and a
 * translated generic message otherwise. Parse failures in onSuccess are passed to onError, so they
 * follow the same error path as transport errors.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import app.core.AppCache;
import app.core.AuthManager;
import json.GsonProvider;
import app.core.ErrorHandler;
import app.network.ResponseCallback;

import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoyaltyCallback implements ResponseCallback {
    public final io.reactivex.rxjava3.core.SingleEmitter emitter;

    @Override
    public final void onError(Object obj) {
        ErrorHandler.log(obj);
        if (obj instanceof JSONObject) {
            try {
                // If the error key is absent, get throws JSONException, which lands in the catch
                // below and yields the generic message.
                Object error = ((JSONObject) obj).get("error");
                String message = AppCache.getInstance().translate("an_error_occurred");
                // the API sends the error either as an object or as an array of objects
                if (error instanceof JSONObject) {
                    message = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                    // Only the first element's detail is shown. An empty array, or a missing
                    // detail field, throws and falls back to the generic message.
                    message = ((JSONArray) error).getJSONObject(0).getString("detail");
                }
                this.emitter.onError(new Throwable(message));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                this.emitter.onError(new Throwable(AppCache.getInstance().translate("an_error_occurred")));
                return;
            }
        }
        // For a non-JSON error, a Throwable is passed on unchanged and anything else becomes the
        // translated generic error.
        if (obj instanceof Throwable) {
            this.emitter.onError((Throwable) obj);
        } else {
            this.emitter.onError(new Throwable(AppCache.getInstance().translate("an_error_occurred")));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            // getJSONObject throws when data is missing or is not an object, which sends control
            // to the catch and then to onError.
            JSONObject data = new JSONObject(obj.toString()).getJSONObject("data");
            if (data.getJSONObject("attributes").optJSONObject("tier") != null
                    && !(data.getJSONObject("attributes").get("tier") instanceof JSONObject)) {
                this.emitter.onError(new Throwable(AppCache.getInstance().translate("an_error_occurred")));
            } else {
                // Gson maps the re-serialised data object, and the model is saved on AuthManager
                // before the Single receives it.
                Loyalty loyalty = GsonProvider.getGson().fromJson(data.toString(), Loyalty.class);
                AuthManager.getInstance().setLoyalty(loyalty);
                this.emitter.onSuccess(loyalty);
            }
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            // The exception is a Throwable, so onError emits it to the subscriber as-is.
            onError(e);
        }
    }

    public LoyaltyCallback(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
