// Part of the backend stand-in: an HTTP answer (status, JSON body, extra headers).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the stand-in sends back: a status, a JSON body and any extra headers. */
public final class Answer {

    final int status;
    final JsonElement body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Answer(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    public static Answer status(int status, JsonElement body) {
        return new Answer(status, body);
    }

    /** An error answer with the body the app's error handling parses: {"error":{"detail":...}}. */
    public static Answer error(int status, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", detail);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Answer(status, body);
    }

    public Answer header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
