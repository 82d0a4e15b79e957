package app.api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** Runs the card payment requests of the checkout / foodics-online gateways. */
public final class ApiRequest {

    public final PaymentService service = ApiClient.Companion.create(PaymentService.class);

    public void subscribe(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
