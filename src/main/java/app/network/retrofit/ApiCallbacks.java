package app.network.retrofit;

import java.io.IOException;

import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrofit callbacks that hand results to a {@link ResponseCallback}.
 */
public final class ApiCallbacks {

    private ApiCallbacks() {
    }

    /**
     * A 2xx body goes to onSuccess as a JSONObject (an empty body as an empty one); an error body
     * goes to onError as a JSONObject when it is JSON, else as its text; a failure as its Throwable.
     */
    public static class Adapter implements Callback<ResponseBody> {
        private final ResponseCallback callback;

        public Adapter(ResponseCallback callback) {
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
}
