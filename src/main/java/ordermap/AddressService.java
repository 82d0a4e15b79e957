package ordermap;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's address operations (paths relative to the API base URL).
 */
public interface AddressService {

    @POST("customers/{id}/addresses")
    Call<ResponseBody> addAddress(@Path("id") String customerId, @Body JsonObject address);
}
