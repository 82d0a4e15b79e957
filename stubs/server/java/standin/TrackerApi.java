// Part of the backend stand-in: the attribution tracker's endpoint (stands in for Kochava's servers).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The tracker's routes, reached when a test points the tracker's endpoint
 * (com.kochava.tracker.Tracker.setEndpoint) at the stand-in:
 * <ul>
 * <li>POST /tracker/payloads: records one payload the tracker sent ({"action", "kochava_app_id",
 * "kochava_device_id", "data"}); answers {"success":true}. A payload without action or app id is
 * refused with 400.</li>
 * <li>POST /tracker/clicks: records an ad click for a device ({"kochava_app_id", "kochava_device_id",
 * "network", "campaign"}), as an ad network would report it.</li>
 * <li>POST /tracker/attribution: the install attribution of the device: the latest click recorded for
 * the same app and device, or "unattributed"; answered as {"success":true,"data":{"attribution":{...}}}.</li>
 * <li>POST /track/: a batch of the app's own analytics events (analytics.AnalyticsManager's client,
 * whose server is the app's backend), the form field "data" holding [{"event", "properties"}], plain or
 * in Base64; answers 1 once recorded, 0 for a batch it cannot read.</li>
 * </ul>
 */
public final class TrackerApi implements Api {

    private static final Pattern PAYLOADS = Pattern.compile("/tracker/payloads");
    private static final Pattern CLICKS = Pattern.compile("/tracker/clicks");
    private static final Pattern ATTRIBUTION = Pattern.compile("/tracker/attribution");
    private static final Pattern ANALYTICS = Pattern.compile("/track/?");

    private final List<JsonObject> payloads = new ArrayList<>();
    private final List<JsonObject> clicks = new ArrayList<>();
    private final List<JsonObject> analytics = new ArrayList<>();

    TrackerApi(BackendServer backend) {
    }

    @Override
    public synchronized Answer answer(Request request) {
        if (request.match("POST", PAYLOADS) != null) {
            JsonObject payload = parse(request.body);
            if (payload == null || text(payload, "action").isEmpty() || text(payload, "kochava_app_id").isEmpty()) {
                return Answer.error(400, "A payload needs an action and a kochava_app_id");
            }
            payloads.add(payload);
            return success();
        }
        if (request.match("POST", CLICKS) != null) {
            JsonObject click = parse(request.body);
            if (click == null || text(click, "kochava_device_id").isEmpty() || text(click, "network").isEmpty()) {
                return Answer.error(400, "A click needs a kochava_device_id and a network");
            }
            click.addProperty("click_time", System.currentTimeMillis() / 1000L);
            clicks.add(click);
            return success();
        }
        if (request.match("POST", ATTRIBUTION) != null) {
            JsonObject query = parse(request.body);
            if (query == null || text(query, "kochava_device_id").isEmpty()) {
                return Answer.error(400, "An attribution request needs a kochava_device_id");
            }
            JsonObject attribution = attributionOf(text(query, "kochava_app_id"), text(query, "kochava_device_id"));
            JsonObject data = new JsonObject();
            data.add("attribution", attribution);
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.add("data", data);
            return Answer.ok(body);
        }
        if (request.match("POST", ANALYTICS) != null) {
            try {
                String data = request.form().getOrDefault("data", "");
                if (!data.startsWith("[")) {
                    data = new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
                }
                JsonElement batch = JsonParser.parseString(data);
                for (JsonElement event : batch.getAsJsonArray()) {
                    analytics.add(event.getAsJsonObject());
                }
                return Answer.ok(new JsonPrimitive(1));
            } catch (RuntimeException e) {
                return Answer.ok(new JsonPrimitive(0));
            }
        }
        return null;
    }

    /** The properties of the app's analytics events named eventName, oldest first. */
    public synchronized List<JsonObject> analyticsEvents(String eventName) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject event : analytics) {
            if (eventName.equals(text(event, "event"))) {
                matching.add(event.has("properties") ? event.getAsJsonObject("properties") : new JsonObject());
            }
        }
        return matching;
    }

    /** The payloads the tracker sent, oldest first. */
    public synchronized List<JsonObject> payloads() {
        return new ArrayList<>(payloads);
    }

    /** The sent payloads of one action ("event", ...), oldest first. */
    public synchronized List<JsonObject> payloads(String action) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject payload : payloads) {
            if (action.equals(text(payload, "action"))) {
                matching.add(payload);
            }
        }
        return matching;
    }

    /** The sent events named eventName, oldest first. */
    public synchronized List<JsonObject> events(String eventName) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject payload : payloads("event")) {
            JsonObject data = payload.has("data") && payload.get("data").isJsonObject() ? payload.getAsJsonObject("data") : new JsonObject();
            if (eventName.equals(text(data, "event_name"))) {
                matching.add(payload);
            }
        }
        return matching;
    }

    private JsonObject attributionOf(String appId, String deviceId) {
        JsonObject latest = null;
        for (JsonObject click : clicks) {
            boolean sameApp = text(click, "kochava_app_id").isEmpty() || text(click, "kochava_app_id").equals(appId);
            if (sameApp && text(click, "kochava_device_id").equals(deviceId)) {
                latest = click;
            }
        }
        JsonObject attribution = new JsonObject();
        if (latest == null) {
            attribution.addProperty("attributed", false);
            attribution.addProperty("network", "unattributed");
            return attribution;
        }
        attribution.addProperty("attributed", true);
        attribution.addProperty("network", text(latest, "network"));
        attribution.addProperty("campaign", text(latest, "campaign"));
        attribution.add("click_time", latest.get("click_time"));
        return attribution;
    }

    private static Answer success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return Answer.ok(body);
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body == null ? "" : body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
