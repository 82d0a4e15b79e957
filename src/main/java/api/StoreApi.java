package api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import app.network.StoreService;

/** Reads single stores: open or closed at a time, or the store that serves an address. */
public final class StoreApi {

    public final StoreService storeService = ApiClient.Companion.create(StoreService.class);

    /** The store as open or closed at time ("yyyy-MM-dd HH:mm:ss"), {data:Store}. */
    public void fetchStore(String storeId, String time, ResponseCallback callback) {
        enqueue(storeService.getStore(storeId, time), callback);
    }

    public void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
