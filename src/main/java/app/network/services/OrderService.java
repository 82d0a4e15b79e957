package app.network.services;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's order operations: placing an order and its upsells, the PeldaLio payment intent,
 * the customer's order history, one order with its statuses and items, cancelling, reordering and
 * rating.
 */
public interface OrderService {

    /** GET customers/{uid}/orders?page=: {data:[order], meta:{page, pages}}, newest first. */
    @GET("customers/{uid}/orders")
    Call<ResponseBody> getOrders(@Header("Authorization") String authorization, @Path("uid") String customerId, @Query("page") int page);

    /** GET orders/{id}: {data: order, included: [order-statuses, order-items, stores]}. */
    @GET("orders/{id}")
    Call<ResponseBody> getOrder(@Header("Authorization") String authorization, @Path("id") String orderId);

    /** GET orders/{id}/{resource}: e.g. "ratings", the feedback given on the order. */
    @GET("orders/{id}/{resource}")
    Call<ResponseBody> getOrderResource(@Header("Authorization") String authorization, @Path("id") String orderId, @Path("resource") String resource);

    /** POST orders/{id}/cancel: the order, cancelled; 422 once it is past the cancellable status. */
    @POST("orders/{id}/cancel")
    Call<ResponseBody> cancelOrder(@Header("Authorization") String authorization, @Path("id") String orderId);

    /** POST orders/{id}/reorder: the order's items as they are on the menu now, {data:[menu item]}. */
    @POST("orders/{id}/reorder")
    Call<ResponseBody> reorder(@Header("Authorization") String authorization, @Path("id") String orderId);

    /** GET rating-topics: {data:[{id, attributes:{name}}]}. */
    @GET("rating-topics")
    Call<ResponseBody> getRatingTopics(@Header("Authorization") String authorization);

    /** POST orders/{id}/ratings {ratings:[{topic, rating}]}: the stored feedback. */
    @POST("orders/{id}/ratings")
    Call<ResponseBody> rateOrder(@Header("Authorization") String authorization, @Path("id") String orderId, @Body JsonObject ratings);

    /** POST orders: places the priced order; answers {data:{id, ...}}. */
    @POST("orders")
    Call<ResponseBody> submitPayment(@Header("Authorization") String authorization, @Body JsonObject order);

    /** POST orders/{id}/upsells: records the upsell lines of a placed order ({value, items}). */
    @POST("orders/{id}/upsells")
    Call<ResponseBody> createOrder(@Header("Authorization") String authorization, @Path("id") String orderId, @Body JsonObject upsells);

    /** POST payments/peldalio/intents: opens a PeldaLio payment intent for an order's amount. */
    @POST("payments/peldalio/intents")
    Call<SoloResponse<PeldaLioIntent>> postPeldaLioIntent(@Header("Authorization") String authorization, @Body PeldaLioRequestIntent intent);
}
