package services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's store (location) reads. */
public interface StoreService {

    /** GET locations/{id}?time=: the store as open or closed at the time, {data:Store}. */
    @GET("locations/{id}")
    Call<ResponseBody> getStore(@Header("Authorization") String authorization, @Path("id") String storeId, @Query("time") String time);

    /** GET customers/{uid}/addresses/{aid}/location: the store serving an address, {data:Store}. */
    @GET("customers/{uid}/addresses/{aid}/location")
    Call<ResponseBody> getStoreForAddress(@Path("uid") String userId, @Path("aid") String addressId, @Header("Authorization") String authorization);
}
