/*
 * Lazily builds and caches one OkHttpClient with 30-second connect, read and write timeouts.
 * getClient is synchronized, so concurrent first calls still build only one client, and every
 * later call returns that same client.
 */
package network;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import tracking.TrackerRegistry;

/**
 * Holds the app's one OkHttpClient, built on first use with an interceptor for each collector of
 * the TrackerRegistry.
 */
public final class HttpClientProvider {

    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            Context context = TrackerRegistry.instance.context;
            // Without a context in TrackerRegistry no interceptor is added, and because the client
            // is cached, collectors registered after the first call never get one.
            if (context != null) {
                for (ChuckerCollector collector : TrackerRegistry.instance.trackers) {
                    builder.addInterceptor(new ChuckerInterceptor.Builder(context).collector(collector).build());
                }
            }
            client = builder.build();
        }
        return client;
    }
}
