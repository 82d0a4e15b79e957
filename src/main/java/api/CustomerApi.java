package api;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import app.network.ApiClient;
import app.network.ResponseCallback;
import network.TokenStore;
import okhttp3.ResponseBody;
import retrofit2.Call;
import services.CustomerService;

/** The customer's saved addresses on the backend (made anew when the base URL changes). */
public final class CustomerApi {

    private static CustomerApi instance;

    public final CustomerService customerService = ApiClient.Companion.create(CustomerService.class);
    private final String baseUrl = ApiClient.getBaseUrl();

    private CustomerApi() {
    }

    public static synchronized CustomerApi getInstance() {
        if (instance == null || !instance.baseUrl.equals(ApiClient.getBaseUrl())) {
            instance = new CustomerApi();
        }
        return instance;
    }

    /** The customer's saved addresses, {data:[Address]}. */
    public void getAddresses(String userId, ResponseCallback callback) {
        enqueue(customerService.getAddresses(TokenStore.instance.getAccessToken(), userId), callback);
    }

    /** Saves a new address for the customer; the answer is the saved address, {data:Address}. */
    public void createAddress(CreateCustomerAddressBody body, String userId, ResponseCallback callback) {
        enqueue(customerService.createAddress(TokenStore.instance.getAccessToken(), userId, body), callback);
    }

    public void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
