package api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import services.TapService;

/** Asks the backend whether a Tap charge paid an order. */
public final class TapVerifier {

    public final TapService service = ApiClient.Companion.create(TapService.class);

    public void execute(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
