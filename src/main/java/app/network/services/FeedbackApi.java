package app.network.services;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Sends the customer's feedback form to the backend as a multipart POST to "feedback": one text
 * part per field and, when the customer attached one, the image part.
 */
public interface FeedbackApi {

    @Multipart
    @POST("feedback")
    Call<ResponseBody> submit(@Header("Authorization") String authorization,
                              @Part("name") RequestBody name,
                              @Part("email") RequestBody email,
                              @Part("phone") RequestBody phone,
                              @Part("subject") RequestBody subject,
                              @Part("comment") RequestBody comment);

    @Multipart
    @POST("feedback")
    Call<ResponseBody> submitWithImage(@Header("Authorization") String authorization,
                                       @Part("name") RequestBody name,
                                       @Part("email") RequestBody email,
                                       @Part("phone") RequestBody phone,
                                       @Part("subject") RequestBody subject,
                                       @Part("comment") RequestBody comment,
                                       @Part MultipartBody.Part image);
}
