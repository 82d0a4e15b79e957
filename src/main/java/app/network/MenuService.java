package app.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The backend's menu operations beyond the menu document and single items (see ApiService). */
public interface MenuService {

    /** GET sliders/{id}: the slides of a slider, {data: [{id, image-uri, action-type, action-value}]}. */
    @GET("sliders/{id}")
    Call<ResponseBody> getSlides(@Path("id") String sliderId);
}
