// Stands in for the app's backend server (the API at AppConfig.getBaseUrl()): answers its calls from in-memory state seeded from seed.json.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 answering the app's backend calls in the JSON shapes the app
 * parses:
 * <ul>
 * <li>GET applications/{key}: the application config (see {@link Catalogue#applicationDocument});</li>
 * <li>GET cdn/menus/{applicationId}.json: the menu, with a Last-Modified header (see
 * {@link Catalogue#menuDocument}).</li>
 * </ul>
 * Anything else is answered 404 with {"error":{"detail":...}}. Each request is recorded as
 * "METHOD /path" in {@link #requests()}.
 */
public final class BackendServer {

    /** The system property the app reads its API base URL from (config.AppConfig). */
    public static final String BASE_URL_PROPERTY = "tazaapp.api.url";

    private static final Pattern APPLICATION = Pattern.compile("/applications/([^/]+)");
    private static final Pattern MENU = Pattern.compile("/cdn/menus/([^/]+)\\.json");

    private final HttpServer server;
    private final String baseUrl;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile Catalogue catalogue;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        catalogue = Catalogue.load(baseUrl);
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
        catalogue = Catalogue.load(baseUrl);
        requests.clear();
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

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        requests.add(method + " " + path);
        try {
            Matcher matcher;
            if (method.equals("GET") && (matcher = APPLICATION.matcher(path)).matches()) {
                JsonObject application = catalogue.applicationDocument(matcher.group(1));
                if (application == null) {
                    error(exchange, 404, "Application " + matcher.group(1) + " not found");
                } else {
                    send(exchange, 200, application);
                }
            } else if (method.equals("GET") && (matcher = MENU.matcher(path)).matches()) {
                JsonObject menu = catalogue.menuDocument(matcher.group(1));
                if (menu == null) {
                    error(exchange, 404, "No menu for application " + matcher.group(1));
                } else {
                    Instant updatedAt = catalogue.menuUpdatedAt(matcher.group(1));
                    exchange.getResponseHeaders().set("Last-Modified",
                            DateTimeFormatter.RFC_1123_DATE_TIME.format(updatedAt.atOffset(ZoneOffset.UTC)));
                    send(exchange, 200, menu);
                }
            } else {
                error(exchange, 404, "No route for " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void error(HttpExchange exchange, int status, String detail) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("detail", detail);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: java standin.BackendServer [port]. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + backend.url());
    }
}
