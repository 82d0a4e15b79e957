package api;

import app.network.ResponseCallback;
import app.network.retrofit.ApiCallbacks;

/**
 * A Retrofit callback that hands the result to a ResponseCallback as ApiClient.enqueue does: a 2xx
 * body as a JSONObject (with the headers), an error body as a JSONObject or its text, a failure as
 * its Throwable.
 */
public final class CallbackAdapter extends ApiCallbacks.Adapter {

    public CallbackAdapter(ResponseCallback callback) {
        super(callback);
    }
}
