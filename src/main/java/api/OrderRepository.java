package api;

import com.google.gson.JsonObject;

import app.network.ApiClient;
import app.network.ResponseCallback;
import network.Schedulers;
import services.CheckoutApiService;

/** The server pricing of an order payload. */
public final class OrderRepository {

    private static OrderRepository instance;

    private OrderRepository() {
    }

    public static synchronized OrderRepository getInstance() {
        if (instance == null) {
            instance = new OrderRepository();
        }
        return instance;
    }

    /** Prices the order: the answer is the priced order (items, subtotal, charges, VAT, total). */
    public void submitOrder(JsonObject order, ResponseCallback callback) {
        CheckoutApiService service = ApiClient.Companion.create(CheckoutApiService.class);
        ApiClient.enqueue(service.calculate(Schedulers.io.get(), order), callback);
    }
}
