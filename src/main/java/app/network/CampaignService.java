package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's favourites and campaign (promotion, digital coupon) operations.
 */
public interface CampaignService {

    /** A page of the customer's favourites: {"data":[favorites],"meta":{"last-page":n}}. */
    @GET("customers/{uid}/favorites")
    Call<ResponseBody> getFavorites(@Path("uid") String customerId, @Query("page") int page);

    /** Saves a favourite: {"menu-item-id":..., "modifiers":[{id,quantity}]}; answers the favourite. */
    @POST("customers/{uid}/favorites")
    Call<ResponseBody> addFavorite(@Path("uid") String customerId, @Body JsonObject favorite);

    /** Removes one favourite, by favourite id or menu item id. */
    @DELETE("customers/{uid}/favorites/{id}")
    Call<ResponseBody> removeFavorite(@Path("uid") String customerId, @Path("id") String favoriteId);

    /** The running campaigns, each with its promotion: {"data":[campaigns]}. */
    @GET("campaigns")
    Call<ResponseBody> getCampaigns();

    /** One campaign by id or coupon code. */
    @GET("campaigns/{id}")
    Call<ResponseBody> getCampaign(@Path("id") String idOrCode);
}
