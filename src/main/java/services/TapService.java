package services;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The backend's check of a Tap (goSell) charge against an order. */
public interface TapService {

    /** POST payments/tap/verify with {order-id, charge-id}: succeeds when the charge paid the order. */
    @POST("payments/tap/verify")
    Call<ResponseBody> verifyTapPayment(@Header("Authorization") String authorization, @Body JsonObject body);
}
