package api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands the result to a ResponseCallback as ApiClient.enqueue does: a 2xx
 * body as a JSONObject (with the headers), an error body as a JSONObject or its text, a failure as
 * its Throwable.
 */
public final class CallbackAdapter implements Callback<ResponseBody> {

    public final ResponseCallback callback;

    public CallbackAdapter(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                String body = response.body() != null ? response.body().string() : "";
                callback.onSuccess(response.headers(), body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
            } else {
                String body = response.errorBody() != null ? response.errorBody().string() : "";
                Object error;
                try {
                    error = new JSONObject(body);
                } catch (JSONException notJson) {
                    error = body.isEmpty() ? "HTTP " + response.code() : body;
                }
                callback.onError(error);
            }
        } catch (IOException | JSONException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onError(t);
    }
}
