package services;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The backend's saved-address operations of a customer. */
public interface CustomerService {

    /** GET customers/{uid}/addresses: {data:[Address]}. */
    @GET("customers/{uid}/addresses")
    Call<ResponseBody> getAddresses(@Header("Authorization") String authorization, @Path("uid") String userId);

    /** POST customers/{uid}/addresses: the new address, {data:Address}. */
    @POST("customers/{uid}/addresses")
    Call<ResponseBody> createAddress(@Header("Authorization") String authorization, @Path("uid") String userId, @Body CreateCustomerAddressBody body);

    /** PATCH customers/{uid}/addresses/{aid}: label, telephone and instructions, {data:Address}. */
    @PATCH("customers/{uid}/addresses/{aid}")
    Call<ResponseBody> updateAddress(@Header("Authorization") String authorization, @Path("uid") String userId, @Path("aid") String addressId, @Body UpdateCustomerAddressBody body);
}
