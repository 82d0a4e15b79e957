/*
 * Builds an OkHttp client whose TLS sockets come from an SSLContext set up with the platform's
 * default X509 trust manager.
 */
package app.network;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class DefaultTrustClientFactory {
    /**
     * A client that uses the platform's default X509 trust manager. The factory is
     * initialized with a null KeyStore, which selects the default trust store.
     */
    public static OkHttpClient createClient() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Only the first X509TrustManager offered is used; other manager types are skipped.
            for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) candidate;
                    break;
                }
            }
            // OkHttp needs an X509TrustManager alongside the socket factory, so there is no way to
            // continue without one.
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so the client presents no client certificate.
            sslContext.init(
                    null,
                    new TrustManager[]{trustManager},
                    new SecureRandom()
            );
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            // Constructs the client from the builder directly, the same as builder.build().
            return new OkHttpClient(builder);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
