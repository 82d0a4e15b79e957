package app.network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's curbside operations: car makers and the customer's cars.
 */
public interface CurbsideService {

    /** The car makers to pick from: {"data":[CarMaker]}. */
    @GET("car-makers")
    Call<ResponseBody> getCarMakers();

    /** The customer's cars: {"data":[CustomerCar]}. */
    @GET("customers/{uid}/cars")
    Call<ResponseBody> getCars(@Path("uid") String customerId);

    /**
     * Registers a car: {"car-maker-id"|"car-maker-name", "color", "plate-number", "phone-number"};
     * answers {"data":CustomerCar}.
     */
    @POST("customers/{uid}/cars")
    Call<ResponseBody> createCar(@Path("uid") String customerId, @Body JsonObject car);
}
