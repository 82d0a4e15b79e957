// Part of the backend stand-in: the loyalty programme (card, tiers, points history, in-store redemptions), the notifications inbox, push devices and subscription plans, seeded from loyalty.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <ul>
 * <li>GET customers/{uid}/loyalty: the card: current-balance (points collected less points
 * redeemed), current-balance-amount (balance / point-conversion), the tier the balance falls in,
 * point-conversion, the lifetime points and the start of the next tier.</li>
 * <li>GET loyalty/tiers?concept=: the tiers. GET customers/{uid}/loyalty/transactions?page=: the
 * points history, newest first, 10 a page, with meta.last-page.</li>
 * <li>POST customers/{uid}/loyalty/pos-redemptions {points}: sets 1..balance points aside for the
 * POS: the balance drops, a redemption is recorded, and the answer (flat) carries points, value,
 * a numeric code, expires-at (UTC "yyyy-MM-dd HH:mm:ss", redemption-minutes ahead) and qr-data.
 * GET customers/{uid}/loyalty/qr: the member QR data.</li>
 * <li>GET customers/{uid}/notifications?page=, GET/PATCH/DELETE notifications/{id}, DELETE
 * customers/{uid}/notifications: the inbox (PATCH marks read).</li>
 * <li>POST devices {token, device-id, mobile, member-id, platform}, PATCH devices/{token} {language}: push
 * devices, kept for tests to read through {@link #devices()}.</li>
 * <li>GET subscriptions, GET subscriptions/meal-times: the subscription plans.</li>
 * </ul>
 * Customer routes need the customer's own token (checked through CustomerApi).
 */
public final class LoyaltyApi implements Api {

    private static final Pattern LOYALTY = Pattern.compile("/customers/([^/]+)/loyalty");
    private static final Pattern TRANSACTIONS = Pattern.compile("/customers/([^/]+)/loyalty/transactions");
    private static final Pattern REDEMPTIONS = Pattern.compile("/customers/([^/]+)/loyalty/pos-redemptions");
    private static final Pattern QR = Pattern.compile("/customers/([^/]+)/loyalty/qr");
    private static final Pattern TIERS = Pattern.compile("/loyalty/tiers");
    private static final Pattern INBOX = Pattern.compile("/customers/([^/]+)/notifications");
    private static final Pattern NOTIFICATION = Pattern.compile("/notifications/([^/]+)");
    private static final Pattern DEVICES = Pattern.compile("/devices");
    private static final Pattern DEVICE = Pattern.compile("/devices/([^/]+)");
    private static final Pattern SUBSCRIPTIONS = Pattern.compile("/subscriptions");
    private static final Pattern MEAL_TIMES = Pattern.compile("/subscriptions/meal-times");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;

    private final BackendServer backend;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> transactions = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> notifications = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private int nextId = 1;

    public LoyaltyApi(BackendServer backend) {
        this.backend = backend;
        this.seed = load();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("transactions").entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject seeded = element.getAsJsonObject();
                record(entry.getKey(), seeded.get("type").getAsString(), seeded.get("points").getAsInt(),
                        seeded.get("amount").getAsDouble(), seeded.get("created-at").getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("notifications").entrySet()) {
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject seeded = element.getAsJsonObject();
                JsonObject link = seeded.getAsJsonObject("deeplink");
                notify(entry.getKey(), seeded.get("title").getAsString(), seeded.get("message").getAsString(),
                        link.get("type").getAsString(), link.get("value").getAsString(), seeded.get("created-at").getAsString());
            }
        }
    }

    /** Adds points earned on an order (for the order area): amount is what the order cost. */
    public synchronized void earn(String customerId, int points, double amount) {
        record(customerId, "collection", points, amount, now());
    }

    /** Takes points redeemed on an order (for the order area): amount is what they paid. */
    public synchronized void spend(String customerId, int points, double amount) {
        record(customerId, "redemption", points, amount, now());
    }

    /** What the points are worth in money (points / point-conversion). */
    public synchronized double worth(int points) {
        return points / conversion();
    }

    /** Puts a notification in the customer's inbox; deeplinkType e.g. cart, item, category, order, digital-coupon. */
    public synchronized void notify(String customerId, String title, String message, String deeplinkType, String deeplinkValue) {
        notify(customerId, title, message, deeplinkType, deeplinkValue, now());
    }

    /** The customer's point balance. */
    public synchronized int balance(String customerId) {
        int balance = 0;
        for (JsonObject transaction : transactions.getOrDefault(customerId, Collections.emptyList())) {
            int points = transaction.get("points").getAsInt();
            balance += "collection".equals(transaction.get("type").getAsString()) ? points : -points;
        }
        return balance;
    }

    /** The registered push devices, each {token, device-id, mobile, member-id, platform, language}. */
    public synchronized List<JsonObject> devices() {
        List<JsonObject> copy = new ArrayList<>();
        devices.values().forEach(device -> copy.add(device.deepCopy()));
        return copy;
    }

    /** The customer's notifications, newest first, with their is-read flags. */
    public synchronized List<JsonObject> notifications(String customerId) {
        List<JsonObject> copy = new ArrayList<>();
        inbox(customerId).forEach(notification -> copy.add(notification.deepCopy()));
        return copy;
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        if ((matcher = request.match("GET", LOYALTY)) != null) {
            return signedIn(request, matcher.group(1)) ? Answer.ok(card(matcher.group(1))) : unauthorized();
        }
        if (request.match("GET", TIERS) != null) {
            JsonObject document = new JsonObject();
            document.add("data", seed.getAsJsonArray("tiers").deepCopy());
            return Answer.ok(document);
        }
        if ((matcher = request.match("GET", TRANSACTIONS)) != null) {
            if (!signedIn(request, matcher.group(1))) {
                return unauthorized();
            }
            List<JsonObject> history = new ArrayList<>(transactions.getOrDefault(matcher.group(1), Collections.emptyList()));
            Collections.reverse(history);
            return Answer.ok(page(history, page(request)));
        }
        if ((matcher = request.match("POST", REDEMPTIONS)) != null) {
            return signedIn(request, matcher.group(1)) ? redeem(request, matcher.group(1), request.json()) : unauthorized();
        }
        if ((matcher = request.match("GET", QR)) != null) {
            if (!signedIn(request, matcher.group(1))) {
                return unauthorized();
            }
            JsonObject data = new JsonObject();
            data.add("qr-data", qrData(request, matcher.group(1), "M" + matcher.group(1)));
            JsonObject document = new JsonObject();
            document.add("data", data);
            return Answer.ok(document);
        }
        if ((matcher = request.match("GET", INBOX)) != null) {
            return signedIn(request, matcher.group(1)) ? Answer.ok(page(inbox(matcher.group(1)), page(request))) : unauthorized();
        }
        if ((matcher = request.match("DELETE", INBOX)) != null) {
            if (!signedIn(request, matcher.group(1))) {
                return unauthorized();
            }
            notifications.remove(matcher.group(1));
            return Answer.ok(new JsonObject());
        }
        if ((matcher = request.match("GET", NOTIFICATION)) != null
                || (matcher = request.match("PATCH", NOTIFICATION)) != null
                || (matcher = request.match("DELETE", NOTIFICATION)) != null) {
            return notification(request, matcher.group(1));
        }
        if (request.match("POST", DEVICES) != null) {
            return register(request.json());
        }
        if ((matcher = request.match("PATCH", DEVICE)) != null) {
            JsonObject device = devices.get(matcher.group(1));
            if (device == null) {
                return Answer.error(404, "Unknown device");
            }
            JsonObject body = request.json();
            if (body.has("language")) {
                device.add("language", body.get("language"));
            }
            return Answer.ok(wrap("devices", matcher.group(1), device));
        }
        if (request.match("GET", MEAL_TIMES) != null) {
            JsonObject document = new JsonObject();
            document.add("data", seed.getAsJsonArray("meal-times").deepCopy());
            return Answer.ok(document);
        }
        if (request.match("GET", SUBSCRIPTIONS) != null) {
            JsonObject document = new JsonObject();
            document.add("data", seed.getAsJsonArray("subscriptions").deepCopy());
            return Answer.ok(document);
        }
        return null;
    }

    private JsonObject card(String customerId) {
        int balance = balance(customerId);
        int lifetime = 0;
        for (JsonObject transaction : transactions.getOrDefault(customerId, Collections.emptyList())) {
            if ("collection".equals(transaction.get("type").getAsString())) {
                lifetime += transaction.get("points").getAsInt();
            }
        }
        JsonObject tier = null;
        JsonObject next = null;
        for (JsonElement element : seed.getAsJsonArray("tiers")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("start-point").getAsInt() <= balance) {
                tier = candidate;
            } else if (next == null) {
                next = candidate;
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("current-balance", balance);
        attributes.addProperty("current-balance-amount", balance / conversion());
        attributes.add("loyalty-tier", tier == null ? null : tier.deepCopy());
        attributes.addProperty("point-conversion", String.valueOf(seed.get("point-conversion").getAsInt()));
        attributes.addProperty("points-expire-in-days", seed.get("points-expire-in-days").getAsInt());
        attributes.addProperty("total-lifetime-progress-amount", lifetime);
        attributes.addProperty("total-lifetime-requirement", next != null ? next.get("start-point").getAsInt() : lifetime);
        return wrap("loyalty", customerId, attributes);
    }

    private Answer redeem(Request request, String customerId, JsonObject body) {
        int points = body.has("points") ? body.get("points").getAsInt() : 0;
        int balance = balance(customerId);
        if (points <= 0) {
            return Answer.error(422, "Enter the points to redeem.");
        }
        if (points > balance) {
            return Answer.error(422, "You have only " + balance + " points.");
        }
        double value = points / conversion();
        record(customerId, "redemption", points, value, now());
        int code = 100000 + random.nextInt(900000);
        JsonObject redemption = new JsonObject();
        redemption.addProperty("points", points);
        redemption.addProperty("value", value);
        redemption.addProperty("code", code);
        redemption.addProperty("expires-at", LocalDateTime.now(ZoneOffset.UTC)
                .plusMinutes(seed.get("redemption-minutes").getAsInt()).format(TIME));
        redemption.add("qr-data", qrData(request, customerId, String.valueOf(code)));
        return Answer.ok(redemption);
    }

    private JsonObject qrData(Request request, String customerId, String rewardCode) {
        JsonObject attributes = customer(request, customerId);
        JsonObject qr = new JsonObject();
        String name = (text(attributes, "first-name") + " " + text(attributes, "last-name")).trim();
        qr.addProperty("customer_name", name);
        qr.addProperty("customer_mobile_number", text(attributes, "mobile"));
        qr.addProperty("reward_code", rewardCode);
        qr.addProperty("mobile_country_code", seed.get("mobile-country-code").getAsString());
        return qr;
    }

    private Answer notification(Request request, String id) {
        for (Map.Entry<String, List<JsonObject>> entry : notifications.entrySet()) {
            for (JsonObject notification : entry.getValue()) {
                if (!id.equals(notification.get("id").getAsString())) {
                    continue;
                }
                if (!signedIn(request, entry.getKey())) {
                    return unauthorized();
                }
                switch (request.method) {
                    case "DELETE":
                        entry.getValue().remove(notification);
                        return Answer.ok(new JsonObject());
                    case "PATCH":
                        notification.addProperty("is-read", true);
                        break;
                    default:
                        break;
                }
                JsonObject document = new JsonObject();
                document.add("data", notification.deepCopy());
                return Answer.ok(document);
            }
        }
        return Answer.error(404, "Notification not found");
    }

    private Answer register(JsonObject body) {
        String token = text(body, "token");
        if (token.isEmpty()) {
            return Answer.error(422, "A device token is needed.");
        }
        JsonObject device = new JsonObject();
        device.addProperty("token", token);
        for (String field : new String[]{"device-id", "mobile", "member-id", "language", "platform"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                device.add(field, body.get(field));
            }
        }
        devices.put(token, device);
        return Answer.status(201, wrap("devices", token, device));
    }

    private void record(String customerId, String type, int points, double amount, String createdAt) {
        JsonObject details = new JsonObject();
        details.addProperty("amount", amount);
        details.addProperty("date", createdAt.substring(0, 10));
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", String.valueOf(nextId++));
        transaction.addProperty("type", type);
        transaction.addProperty("points", points);
        transaction.addProperty("created-at", createdAt);
        if ("collection".equals(type)) {
            transaction.addProperty("expires-at", LocalDateTime.parse(createdAt, TIME)
                    .plusDays(seed.get("points-expire-in-days").getAsInt()).format(TIME));
        }
        transaction.add("details", details);
        transactions.computeIfAbsent(customerId, key -> new ArrayList<>()).add(transaction);
    }

    private void notify(String customerId, String title, String message, String type, String value, String createdAt) {
        JsonObject deeplink = new JsonObject();
        deeplink.addProperty("type", type);
        deeplink.addProperty("value", value);
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("message", message);
        data.add("deeplink", deeplink);
        JsonObject notification = new JsonObject();
        notification.addProperty("id", String.valueOf(nextId++));
        notification.addProperty("type", "notifications");
        notification.addProperty("created-at", createdAt);
        notification.addProperty("is-read", false);
        notification.add("notif-data", data);
        inbox(customerId).add(0, notification);
    }

    private List<JsonObject> inbox(String customerId) {
        return notifications.computeIfAbsent(customerId, key -> new ArrayList<>());
    }

    /** Whether the request carries this customer's token: CustomerApi answers its GET customers/{uid}. */
    private boolean signedIn(Request request, String customerId) {
        Answer answer = backend.area(CustomerApi.class).answer(probe(request, customerId));
        return answer != null && answer.status == 200;
    }

    private JsonObject customer(Request request, String customerId) {
        Answer answer = backend.area(CustomerApi.class).answer(probe(request, customerId));
        if (answer == null || answer.status != 200) {
            return new JsonObject();
        }
        return answer.body.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
    }

    private static Request probe(Request request, String customerId) {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        String authorization = request.header("Authorization");
        if (authorization != null) {
            headers.put("Authorization", Collections.singletonList(authorization));
        }
        return new Request("GET", "/customers/" + customerId, null, headers, "");
    }

    private double conversion() {
        return seed.get("point-conversion").getAsDouble();
    }

    private static JsonObject page(List<JsonObject> all, int page) {
        int lastPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            data.add(all.get(i).deepCopy());
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("current-page", page);
        meta.addProperty("last-page", lastPage);
        JsonObject document = new JsonObject();
        document.add("data", data);
        document.add("meta", meta);
        return document;
    }

    private static int page(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject wrap(String type, String id, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", type);
        data.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static Answer unauthorized() {
        return Answer.error(401, "Sign in to continue.");
    }

    private static JsonObject load() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in loyalty seed", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = LoyaltyApi.class.getResourceAsStream("/standin/loyalty.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/loyalty.json"));
    }
}
