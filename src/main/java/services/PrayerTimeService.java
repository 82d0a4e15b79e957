package services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/** Whether a prayer time is near at a place (stores may close for it). */
public interface PrayerTimeService {

    /** GET prayer-times?lng=&lat=: {prayer: boolean}. */
    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimes(@Header("Authorization") String authorization, @Query("lng") String lng, @Query("lat") String lat);
}
