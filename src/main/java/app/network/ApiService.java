/*
 * Declares Retrofit calls whose implementation comes from Retrofit.create; each call answers the
 * raw ResponseBody, which the caller parses itself.
 */
package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The backend's application, menu and device operations (paths relative to the API base URL).
 */
public interface ApiService {

    /**
     * The argument gives the whole URL: an absolute one replaces the base URL, and a relative one
     * is resolved against it.
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    @GET("applications/{key}")
    Call<ResponseBody> getApplication(@Path("key") String applicationKey);

    @GET("items/{id}")
    Call<ResponseBody> getMenuItem(@Path("id") String itemId);

    @POST("devices")
    Call<ResponseBody> registerDevice(@Body JsonObject device);

    @PATCH("devices/{token}")
    Call<ResponseBody> updateDevice(@Path("token") String pushToken, @Body JsonObject device);
}
