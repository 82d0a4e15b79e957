package service;

import com.ixravel.solosdk.api.models.requestbodies.PosPointsRedemptionBody;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The loyalty redemptions at a store's point of sale.
 */
public interface ApiService {

    /** Sets points aside for the POS; answers the redemption {points, value, code, expires-at, qr-data}. */
    @POST("customers/{uid}/loyalty/pos-redemptions")
    Call<ResponseBody> redeemPosPoints(@Header("Authorization") String authorization, @Path("uid") String customerId,
                                       @Body PosPointsRedemptionBody body);

    /** The customer's member QR: {"data":{"qr-data":{...}}}. */
    @GET("customers/{uid}/loyalty/qr")
    Call<ResponseBody> getLoyaltyQr(@Header("Authorization") String authorization, @Path("uid") String customerId);
}
