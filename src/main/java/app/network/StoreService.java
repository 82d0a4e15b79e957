package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's branch (location), coupon and upsell operations.
 */
public interface StoreService {

    /** The branches serving an order type, nearest first when a position is given: {"data":[stores]}. */
    @GET("locations")
    Call<ResponseBody> getStores(@Query("type") String orderType, @Query("lat") Double lat, @Query("lng") Double lng);

    /** One branch, with open-deliver / open-pickup worked out for the time ("yyyy-MM-dd HH:mm:ss"; null: now). */
    @GET("locations/{id}")
    Call<ResponseBody> getStore(@Path("id") String storeId, @Query("time") String time);

    /** The branch that delivers to a saved address: {"data":store}, or an error outside every zone. */
    @GET("customers/{uid}/addresses/{aid}/location")
    Call<ResponseBody> getStoreForAddress(@Path("uid") String customerId, @Path("aid") String addressId);

    /** The same, with the session's Authorization header given by the caller. */
    @GET("customers/{uid}/addresses/{aid}/location")
    Call<ResponseBody> getStoreForAddress(@Path("uid") String customerId, @Path("aid") String addressId, @Header("Authorization") String authorization);

    /** The branch that delivers to a position: {"data":store}, or an error outside every zone. */
    @GET("locations/delivery")
    Call<ResponseBody> getDeliveryStore(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * Checks a promo code against a cart: {"code", "location-id", "order-type", "items":[{id, quantity,
     * price}]}; answers {"data":{"type":"coupons","id","attributes":{code, name, discount, subtotal,
     * total, item-id}}} or an error.
     */
    @POST("coupons/validate")
    Call<ResponseBody> validateCoupon(@Body JsonObject cart);

    /** Items suggested for a cart before payment: {"data":[items]}. */
    @GET("locations/{id}/upsell")
    Call<ResponseBody> getUpsellItems(@Path("id") String storeId, @Query("items") String cartItemIds);
}
