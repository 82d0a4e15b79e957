package app.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's notifications inbox of the signed-in customer.
 */
public interface NotificationService {

    /** A page of notifications, newest first: {"data":[Notification],"meta":{"last-page":n}}. */
    @GET("customers/{uid}/notifications")
    Call<ResponseBody> getNotifications(@Path("uid") String customerId, @Query("page") int page);

    /** One notification: {"data":Notification}. */
    @GET("notifications/{id}")
    Call<ResponseBody> getNotification(@Path("id") String id);

    /** Marks one notification read. */
    @PATCH("notifications/{id}")
    Call<ResponseBody> markAsRead(@Path("id") String id);

    /** Deletes one notification. */
    @DELETE("notifications/{id}")
    Call<ResponseBody> deleteNotification(@Path("id") String id);

    /** Deletes every notification of the customer. */
    @DELETE("customers/{uid}/notifications")
    Call<ResponseBody> deleteAll(@Path("uid") String customerId);
}
