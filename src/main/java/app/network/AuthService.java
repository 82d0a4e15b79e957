package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's customer operations: sign-in, sign-up, phone verification, password reset, social
 * sign-in and the signed-in customer's profile (paths relative to the API base URL).
 */
public interface AuthService {

    /** {username (email or phone), password, customer-type-id}: the customer and meta.token. */
    @POST("auth/login")
    Call<ResponseBody> login(@Body JsonObject credentials);

    /** {provider ("google" or "facebook"), token, email}: the customer and meta.token. */
    @POST("auth/social")
    Call<ResponseBody> socialLogin(@Body JsonObject credentials);

    /** {first-name, mobile}: a guest account for the phone; a code is sent to it. */
    @POST("auth/guest")
    Call<ResponseBody> guest(@Body JsonObject guest);

    /** {username}: a password reset for the account; meta.message says where it was sent. */
    @POST("auth/password-reset")
    Call<ResponseBody> resetPassword(@Body JsonObject username);

    /** {first-name, last-name, email, mobile, password}: the new customer and meta.token. */
    @POST("customers")
    Call<ResponseBody> signUp(@Body JsonObject customer);

    /** {customer-id, mobile}: sends a verification code to the phone. */
    @POST("verifications")
    Call<ResponseBody> sendCode(@Body JsonObject phone);

    /** {customer-id, mobile, code}: the verified customer and meta.token. */
    @POST("verifications/confirm")
    Call<ResponseBody> confirmCode(@Body JsonObject code);

    @GET("customers/{id}")
    Call<ResponseBody> getCustomer(@Path("id") String customerId);

    /** Any of {first-name, last-name, email, mobile, date-of-birth, gender, password}. */
    @PATCH("customers/{id}")
    Call<ResponseBody> updateCustomer(@Path("id") String customerId, @Body JsonObject fields);

    /** {current-password, new-password}. */
    @POST("customers/{id}/password")
    Call<ResponseBody> changePassword(@Path("id") String customerId, @Body JsonObject passwords);

    @DELETE("customers/{id}")
    Call<ResponseBody> deleteCustomer(@Path("id") String customerId);

    /** Removes one of the customer's saved cards. */
    @DELETE("customers/{id}/cards/{card}")
    Call<ResponseBody> deleteCard(@Path("id") String customerId, @Path("card") String cardId);
}
