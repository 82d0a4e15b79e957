package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's loyalty programme: the customer's card and balance, the concept's tiers and the
 * points transactions, with the point-of-sale redemptions of {@link ApiService}.
 */
public interface LoyaltyService extends ApiService {

    /** The customer's loyalty card: {"data":{"attributes":{current-balance, tier, ...}}}. */
    @GET("customers/{uid}/loyalty")
    Call<ResponseBody> getLoyalty(@Path("uid") String customerId);

    /** The concept's tiers: {"data":[Tier]}. */
    @GET("loyalty/tiers")
    Call<ResponseBody> getTiers(@Query("concept") String conceptId);

    /** A page of the customer's points transactions: {"data":[LoyaltyTransaction],"meta":{"last-page"}}. */
    @GET("customers/{uid}/loyalty/transactions")
    Call<ResponseBody> getTransactions(@Path("uid") String customerId, @Query("page") int page);
}
