/*
 * Holds one Retrofit MoyasarService built for the current base URL and enqueues calls through
 * ApiClient, which passes each result to the ResponseCallback.
 */
package api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import services.MoyasarService;

/** The backend side of the Beldedor (Moyasar) gateway. */
public final class MoyasarRepository {

    private static MoyasarRepository instance;

    public final MoyasarService service = ApiClient.Companion.create(MoyasarService.class);
    private final String baseUrl = ApiClient.getBaseUrl();

    private MoyasarRepository() {
    }

    public static synchronized MoyasarRepository getInstance() {
        // Rebuilds the instance whenever the base URL has changed, so a server switch yields a
        // service for the new URL.
        if (instance == null || !instance.baseUrl.equals(ApiClient.getBaseUrl())) {
            instance = new MoyasarRepository();
        }
        return instance;
    }

    public void execute(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
