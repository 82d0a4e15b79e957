package api;

import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import service.LoyaltyService;

/**
 * The loyalty card, tier and transaction calls ({@link LoyaltyService}) on the app's one API client.
 */
public final class ApiClient {

    /** The Retrofit service of {@link LoyaltyService}. */
    public final Object service;

    private ApiClient() {
        service = app.network.ApiClient.Companion.create(LoyaltyService.class);
    }

    /** A client on the current base URL. */
    public static ApiClient getInstance() {
        return new ApiClient();
    }

    /** Loads the customer's loyalty card: the callback gets {"data":Loyalty}. */
    public void fetchLoyalty(String customerId, ResponseCallback callback) {
        enqueue(((LoyaltyService) service).getLoyalty(customerId), callback);
    }

    /** Runs the call; the callback gets the JSON body on the main thread. */
    public void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        app.network.ApiClient.enqueue(call, callback);
    }
}
