package app.chat;

import io.ably.lib.types.ClientOptions;

/**
 * Where the realtime client connects. By default the Ably service; a run or test points it at
 * another realtime endpoint with the system property {@value #REALTIME_URL_PROPERTY}
 * ("ws://host:port"), for which the client speaks Ably's JSON protocol without TLS.
 */
public final class RealtimeConfig {

    public static final String REALTIME_URL_PROPERTY = "tazaapp.realtime.url";

    private RealtimeConfig() {
    }

    /** Points the options at the endpoint of the property, when it is set. */
    public static void apply(ClientOptions options) {
        String url = System.getProperty(REALTIME_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return;
        }
        java.net.URI uri = java.net.URI.create(url);
        options.realtimeHost = uri.getHost();
        options.restHost = uri.getHost();
        options.port = uri.getPort();
        options.tls = false;
        options.useBinaryProtocol = false;
        options.environment = null;
        options.fallbackHosts = new String[0];
    }
}
