package requests;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import json.JsonElement;
import json.JsonNode;
import json.JsonNodeImpl;
import json.JsonValue;
import tracking.HttpMethod;

/**
 * Sends the tracker's requests to its endpoint over HTTP: the static parameters go as the JSON
 * body of a POST (or nothing for a GET), and the answer comes back parsed.
 */
public class RemoteRequester {

    public static final int TIMEOUT_MILLIS = 30000;

    public final Context context;
    public final Uri endpoint;
    public final JsonElement staticParams;
    public HttpMethod requestOptions = HttpMethod.Post;

    /** Retry delays by attempt (first attempt first); null or empty for the default schedule. */
    public long[] retryDelays;

    public RemoteRequester(Context context, Uri endpoint, JsonElement staticParams) {
        this.context = context;
        this.endpoint = endpoint;
        this.staticParams = staticParams;
    }

    /**
     * Runs one request and returns the parsed answer. The request body and the status code are
     * recorded in debug. An answer with a status of 300 or more is an error.
     */
    public static JsonElement execute(JsonNode debug, Context context, Uri endpoint, HttpMethod method,
                                      JsonElement params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            String body = params == null ? "" : params.toString();
            if (method == HttpMethod.Get) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            if (debug instanceof JsonNodeImpl) ((JsonNodeImpl) debug).setString("request", body);
            int status = connection.getResponseCode();
            if (debug instanceof JsonNodeImpl) ((JsonNodeImpl) debug).setLong("status", status);
            if (status >= 300) {
                throw new IOException("HTTP " + status + " from " + endpoint);
            }
            return JsonValue.parse(read(connection.getInputStream()));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
