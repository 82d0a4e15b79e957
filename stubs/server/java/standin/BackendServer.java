// Stands in for the app's backend server (the API at AppConfig.getBaseUrl()): answers its calls from in-memory state seeded from seed.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 answering the app's backend calls in the JSON shapes the app
 * parses. Each area of operations is an {@link Api} (see {@link #seed()}); a request no area takes
 * is answered 404 with {"error":{"detail":...}}. Each request is recorded as
 * "METHOD /path" in {@link #requests()}.
 */
public final class BackendServer {

    /** The system property the app reads its API base URL from (config.AppConfig). */
    public static final String BASE_URL_PROPERTY = "tazaapp.api.url";

    private final HttpServer server;
    private final String baseUrl;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private volatile Catalogue catalogue;
    private volatile Map<Class<?>, Api> areas;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed();
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points the app at it (system property tazaapp.api.url). */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            System.setProperty(BASE_URL_PROPERTY, backend.baseUrl);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    public void stop() {
        server.stop(0);
        if (baseUrl.equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    /** Back to the seeded state, with no requests recorded. */
    public void reset() {
        seed();
        requests.clear();
        received.clear();
    }

    /** The base URL, ending with "/". */
    public String url() {
        return baseUrl;
    }

    /** The requests received so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received so far, whole (headers and body), in order. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        requests.add(method + " " + path);
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(method, path, uri.getRawQuery(), exchange.getRequestHeaders(), body);
            received.add(request);
            Answer answer = null;
            for (Api api : areas.values()) {
                if ((answer = api.answer(request)) != null) {
                    break;
                }
            }
            send(exchange, answer != null ? answer : Answer.error(404, "No route for " + method + " " + path));
        } catch (RuntimeException e) {
            send(exchange, Answer.error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The area of this class, for areas that read another one's state. */
    public <T extends Api> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    Catalogue catalogue() {
        return catalogue;
    }

    /** Builds every area again from the seed, in the order their routes are tried. */
    private void seed() {
        catalogue = Catalogue.load(baseUrl);
        Map<Class<?>, Api> built = new LinkedHashMap<>();
        built.put(ConfigApi.class, new ConfigApi(this));
        built.put(MenuApi.class, new MenuApi(this));
        built.put(CampaignApi.class, new CampaignApi(this));
        built.put(HistoryApi.class, new HistoryApi(this));
        built.put(CustomerApi.class, new CustomerApi(this));
        built.put(OrderApi.class, new OrderApi(this));
        built.put(LoyaltyApi.class, new LoyaltyApi(this));
        built.put(StoreApi.class, new StoreApi(this));
        built.put(TrackerApi.class, new TrackerApi(this));
        built.put(AddressApi.class, new AddressApi(this));
        areas = built;
    }

    /** Runs the stand-in on its own: java standin.BackendServer [port]. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + backend.url());
    }
}
