package app.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The backend's card payment of a placed order with a card token. */
public interface PaymentService {

    /** POST payments with {order, token, save-card, cvv?}: {is-approved, ...}. */
    @POST("payments")
    Call<ResponseBody> postPayment(@HeaderMap Map<String, String> headers, @Body JsonObject body);
}
