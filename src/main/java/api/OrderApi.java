package api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import network.Schedulers;
import services.CheckoutApiService;

/** The checkout's reads of saved cards, loyalty and Mokafa'a sessions. */
public final class OrderApi {

    private static OrderApi instance;

    private OrderApi() {
    }

    public static synchronized OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    private CheckoutApiService service() {
        return ApiClient.Companion.create(CheckoutApiService.class);
    }

    /** The customer's saved cards, {data:[CustomerCard]}. */
    public void fetchCustomerCards(String customerId, ResponseCallback callback) {
        ApiClient.enqueue(service().getCards(Schedulers.io.get(), customerId), callback);
    }

    /** The customer's loyalty record, {data:Loyalty}. */
    public void fetchLoyalty(String customerId, ResponseCallback callback) {
        ApiClient.enqueue(service().getLoyalty(Schedulers.io.get(), customerId), callback);
    }

    /** Releases the Mokafa'a transaction, so its points are not taken. */
    public void fetchOrderSession(String transactionId, ResponseCallback callback) {
        ApiClient.enqueue(service().deleteMukafaaTransaction(Schedulers.io.get(), transactionId), callback);
    }

    /** Deletes a saved card; answers the customer's remaining cards, {data:[CustomerCard]}. */
    public void deleteCustomerCard(String customerId, String cardId, ResponseCallback callback) {
        ApiClient.enqueue(service().deleteCard(Schedulers.io.get(), customerId, cardId), callback);
    }

    /** Asks Al Rajhi to send a Mokafa'a one-time code to the mobile number. */
    public void requestMukafaaOtp(String mobile, ResponseCallback callback) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("mobile", mobile);
        ApiClient.enqueue(service().requestMukafaaOtp(Schedulers.io.get(), body), callback);
    }

    /** Redeems amount of Mokafa'a points with the code; the answer carries the transaction id. */
    public void redeemMukafaa(String mobile, String otp, double amount, ResponseCallback callback) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("otp", otp);
        body.addProperty("amount", amount);
        ApiClient.enqueue(service().redeemMukafaa(Schedulers.io.get(), body), callback);
    }
}
