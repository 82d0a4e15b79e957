package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.network.retrofit.ApiCallbacks;
import config.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.LoyaltyService;

/**
 * The one HTTP client of the backend API: Retrofit with Gson over OkHttp, on the base URL of
 * {@link AppConfig#getBaseUrl()}, sending the session token as the Authorization header. Results
 * are delivered to {@link ResponseCallback}s on the main thread.
 */
public final class ApiClient {

    public static final Companion Companion = new Companion();

    public final String baseUrl;
    public final OkHttpClient httpClient;
    private final Retrofit client;

    /** The loyalty calls: a {@link LoyaltyService}, which is also a service.ApiService. */
    public final Object service;

    /** The current client; cleared to force a new one, e.g. after the server was switched. */
    public static ApiClient instance = new ApiClient();

    /** The Retrofit of the current client. */
    public static Retrofit retrofit = instance.client;

    public ApiClient() {
        this(AppConfig.getBaseUrl());
    }

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.httpClient = DefaultTrustClientFactory.createClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder().header("Accept", "application/json");
                    String authorization = RequestConfig.instance.tag();
                    if (authorization != null && request.header("Authorization") == null) {
                        builder.header("Authorization", authorization);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        this.client = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        this.service = client.create(LoyaltyService.class);
    }

    /** The client for the current base URL, made anew when the base URL has changed. */
    public static synchronized ApiClient getInstance() {
        String url = AppConfig.getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
            retrofit = instance.client;
        }
        return instance;
    }

    public static String getBaseUrl() {
        return AppConfig.getBaseUrl();
    }

    /** A Retrofit service of the current client. */
    public <T> T createService(Class<T> service) {
        return getInstance().client.create(service);
    }

    /** Loads the customer's loyalty card: the callback gets {"data":Loyalty}. */
    public void fetchLoyalty(String customerId, ResponseCallback callback) {
        enqueue(((LoyaltyService) service).getLoyalty(customerId), callback);
    }

    /** Runs the call and hands its JSON body (or its error) to the callback on the main thread. */
    public static void enqueue(Call<ResponseBody> call, ResponseCallback callback) {
        call.enqueue(new ApiCallbacks.Adapter(callback));
    }

    public static final class Companion {

        private Companion() {
        }

        public <T> T create(Class<T> service) {
            return getInstance().createService(service);
        }
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
