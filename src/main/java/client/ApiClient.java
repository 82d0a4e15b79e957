package client;

import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import service.ApiService;

/**
 * The loyalty redemption calls ({@link ApiService}) on the app's one API client.
 */
public final class ApiClient {

    /** The Retrofit service of {@link ApiService}. */
    public final Object service;

    private ApiClient() {
        service = app.network.ApiClient.Companion.create(ApiService.class);
    }

    /** A client on the current base URL. */
    public static ApiClient getInstance() {
        return new ApiClient();
    }

    /** Runs the call; the callback gets the JSON body on the main thread. */
    public void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        app.network.ApiClient.enqueue(call, callback);
    }
}
