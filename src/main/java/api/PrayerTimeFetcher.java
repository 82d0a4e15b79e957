package api;

import app.network.ApiClient;
import app.network.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import services.PrayerTimeService;

/** Fetches whether a prayer time is near at a store. */
public final class PrayerTimeFetcher {

    /** Which caller asked (kept for the logs). */
    public final int source;
    public final PrayerTimeService service = ApiClient.Companion.create(PrayerTimeService.class);

    public PrayerTimeFetcher(int source) {
        this.source = source;
    }

    public void execute(Call<ResponseBody> call, ResponseCallback callback) {
        ApiClient.enqueue(call, callback);
    }
}
