package com.ixravel.auth;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Customer;

import org.json.JSONObject;

import app.core.AuthManager;
import app.core.ErrorHandler;
import app.network.ApiClient;
import app.network.AuthService;
import app.network.ResponseCallback;

/**
 * The customer operations of the backend for the sign-in, sign-up, verification and account
 * screens, and the session they open: a customer answer carrying meta.token becomes the signed-in
 * session in {@link AuthManager} (the token then goes out on every later call).
 */
public final class AccountRepository {

    private static final AccountRepository INSTANCE = new AccountRepository();

    private AccountRepository() {
    }

    public static AccountRepository getInstance() {
        return INSTANCE;
    }

    private static AuthService service() {
        return ApiClient.Companion.create(AuthService.class);
    }

    /** Signs in with an email or phone number and a password. */
    public void login(String username, String password, int customerTypeId, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        body.addProperty("customer-type-id", customerTypeId);
        ApiClient.enqueue(service().login(body), callback);
    }

    /** Signs in with a Google or Facebook account token. */
    public void socialLogin(String provider, String token, String email, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("provider", provider);
        body.addProperty("token", token);
        body.addProperty("email", email != null ? email : "");
        ApiClient.enqueue(service().socialLogin(body), callback);
    }

    /** Opens a guest account for the name and phone and has a code sent to the phone. */
    public void guest(String name, String mobile, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("first-name", name);
        body.addProperty("mobile", mobile);
        ApiClient.enqueue(service().guest(body), callback);
    }

    public void resetPassword(String username, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        ApiClient.enqueue(service().resetPassword(body), callback);
    }

    public void signUp(String firstName, String lastName, String email, String mobile, String password,
            ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("first-name", firstName);
        body.addProperty("last-name", lastName);
        body.addProperty("email", email);
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        ApiClient.enqueue(service().signUp(body), callback);
    }

    /** Has a verification code sent to the phone; customerId may be empty for a guest. */
    public void sendCode(String customerId, String mobile, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("customer-id", customerId != null ? customerId : "");
        body.addProperty("mobile", mobile);
        ApiClient.enqueue(service().sendCode(body), callback);
    }

    /** Checks the code sent to the phone; the answer signs the account in. */
    public void confirmCode(String customerId, String mobile, String code, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("customer-id", customerId != null ? customerId : "");
        body.addProperty("mobile", mobile);
        body.addProperty("code", code);
        ApiClient.enqueue(service().confirmCode(body), callback);
    }

    /** The signed-in customer's profile. */
    public void fetchCustomer(ResponseCallback callback) {
        ApiClient.enqueue(service().getCustomer(AuthManager.getInstance().getId()), callback);
    }

    public void updateCustomer(JsonObject fields, ResponseCallback callback) {
        ApiClient.enqueue(service().updateCustomer(AuthManager.getInstance().getId(), fields), callback);
    }

    public void changePassword(String currentPassword, String newPassword, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("current-password", currentPassword);
        body.addProperty("new-password", newPassword);
        ApiClient.enqueue(service().changePassword(AuthManager.getInstance().getId(), body), callback);
    }

    public void deleteAccount(ResponseCallback callback) {
        ApiClient.enqueue(service().deleteCustomer(AuthManager.getInstance().getId()), callback);
    }

    public void deleteCard(String cardId, ResponseCallback callback) {
        ApiClient.enqueue(service().deleteCard(AuthManager.getInstance().getId(), cardId), callback);
    }

    /** The customer of a customer answer ({"data":{...}}), or null. */
    public static Customer parseCustomer(Object response) {
        JSONObject data = response instanceof JSONObject ? ((JSONObject) response).optJSONObject("data") : null;
        return data == null ? null : new Gson().fromJson(data.toString(), Customer.class);
    }

    /** The attribute of the customer answer, or "" (e.g. "date-of-birth", "gender"). */
    public static String attribute(Object response, String name) {
        JSONObject data = response instanceof JSONObject ? ((JSONObject) response).optJSONObject("data") : null;
        JSONObject attributes = data != null ? data.optJSONObject("attributes") : null;
        return attributes != null ? attributes.optString(name, "") : "";
    }

    /** Whether the customer of the answer has verified their phone number. */
    public static boolean isPhoneVerified(Object response) {
        return "true".equals(attribute(response, "phone-verified"));
    }

    /**
     * Makes the customer of the answer the signed-in session, with the answer's meta.token when it
     * has one; returns the customer (null when the answer holds none).
     */
    public static Customer startSession(Object response) {
        Customer customer = parseCustomer(response);
        if (customer == null) {
            return null;
        }
        customer.setLoggedIn(true);
        AuthManager authManager = AuthManager.getInstance();
        JSONObject meta = ((JSONObject) response).optJSONObject("meta");
        String token = meta != null ? meta.optString("token", "") : "";
        if (!token.isEmpty()) {
            authManager.setToken(token);
        }
        authManager.setCustomer(customer);
        return customer;
    }

    /** The text of the answer's meta.message, or fallback. */
    public static String message(Object response, String fallback) {
        JSONObject meta = response instanceof JSONObject ? ((JSONObject) response).optJSONObject("meta") : null;
        String message = meta != null ? meta.optString("message", "") : "";
        return message.isEmpty() ? fallback : message;
    }

    /** The backend's message of an error, or fallback. */
    public static String errorText(Object error, String fallback) {
        ErrorHandler.report(error);
        return ErrorHandler.getErrorMessage(error, "", fallback);
    }
}
