package services;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The backend's order placing and payment operations. */
public interface OrderService {

    /** POST orders: places the priced order; answers {data:{id, ...}}. */
    @POST("orders")
    Call<ResponseBody> submitPayment(@Header("Authorization") String authorization, @Body JsonObject order);

    /** POST orders/{id}/upsells: records the upsell lines of a placed order ({value, items}). */
    @POST("orders/{id}/upsells")
    Call<ResponseBody> createOrder(@Header("Authorization") String authorization, @Path("id") String orderId, @Body JsonObject upsells);

    /** POST payments/peldalio/intents: opens a PeldaLio payment intent for an order's amount. */
    @POST("payments/peldalio/intents")
    Call<SoloResponse<PeldaLioIntent>> postPeldaLioIntent(@Header("Authorization") String authorization, @Body PeldaLioRequestIntent intent);
}
