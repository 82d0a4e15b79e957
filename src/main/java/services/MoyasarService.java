package services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The backend's Beldedor (Moyasar) gateway operation. */
public interface MoyasarService {

    /** POST payments/moyasar: the gateway's publishable key for a payment, {data:{option_value}}. */
    @POST("payments/moyasar")
    Call<ResponseBody> createPayment(@Header("Authorization") String authorization);
}
