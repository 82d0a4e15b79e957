package services;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The backend's checkout reads: pricing, saved cards, loyalty and Mokafa'a sessions. */
public interface CheckoutApiService {

    /** POST orders/calculate: prices the order payload; answers the priced order, flat. */
    @POST("orders/calculate")
    Call<ResponseBody> calculate(@Header("Authorization") String authorization, @Body JsonObject order);

    /** GET customers/{id}/cards: {data:[CustomerCard]}. */
    @GET("customers/{id}/cards")
    Call<ResponseBody> getCards(@Header("Authorization") String authorization, @Path("id") String customerId);

    /** GET customers/{id}/loyalty: {data:Loyalty}. */
    @GET("customers/{id}/loyalty")
    Call<ResponseBody> getLoyalty(@Header("Authorization") String authorization, @Path("id") String customerId);

    /** DELETE loyalty/alrajhi/transactions/{id}: releases an unused Mokafa'a transaction. */
    @DELETE("loyalty/alrajhi/transactions/{id}")
    Call<ResponseBody> deleteMukafaaTransaction(@Header("Authorization") String authorization, @Path("id") String transactionId);

    /** DELETE customers/{id}/cards/{card}: removes a saved card; answers the remaining cards, {data:[CustomerCard]}. */
    @DELETE("customers/{id}/cards/{card}")
    Call<ResponseBody> deleteCard(@Header("Authorization") String authorization, @Path("id") String customerId, @Path("card") String cardId);

    /** POST loyalty/alrajhi/otp {mobile}: sends a Mokafa'a code; {data:{mobile, available-amount}}. */
    @POST("loyalty/alrajhi/otp")
    Call<ResponseBody> requestMukafaaOtp(@Header("Authorization") String authorization, @Body JsonObject body);

    /** POST loyalty/alrajhi/redeem {mobile, otp, amount}: redeems points; {data:{transaction_id, amount}}. */
    @POST("loyalty/alrajhi/redeem")
    Call<ResponseBody> redeemMukafaa(@Header("Authorization") String authorization, @Body JsonObject body);
}
