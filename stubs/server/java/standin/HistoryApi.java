// Part of the backend stand-in: placed orders after checkout (history, tracking, cancel, reorder, ratings) and the feedback form.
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
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The customer's placed orders, seeded from standin/history.json plus those placed at checkout
 * ({@link OrderApi#orders(String)}):
 * <ul>
 * <li>GET customers/{uid}/orders?page=: the customer's orders, newest first, 10 a page (needs the
 * customer's token).</li>
 * <li>GET orders/{id}: the order with its current status, status timeline, items, store, promised
 * time (eta) and, while it is on its way, its driver.</li>
 * <li>POST orders/{id}/cancel: allowed while the status sequence is at most
 * "cancellation-max-status" (422 after that, or when cancelled already).</li>
 * <li>POST orders/{id}/reorder: the order's items as they are on the menu now (menu item
 * documents with is-reorder), for the cart.</li>
 * <li>GET rating-topics; POST orders/{id}/ratings {ratings:[{topic, rating 1..5}]} once the order
 * has arrived (422 before); GET orders/{id}/ratings: {data:[{id, rating-ids}], included:[ratings]}.</li>
 * <li>POST feedback (multipart: name, email, phone, subject, comment, optional file part image):
 * stored, see {@link #feedback()}.</li>
 * </ul>
 * An order's status advances with time: one step (received, preparing, on the way, arrived,
 * delivered) every "status-step-seconds" after it was placed (a seeded order with "late-minutes"
 * starts that much later, past its promised time); {@link #advance(Duration)} moves the
 * stand-in's clock. Each change is published on the realtime channel
 * solo:merchant-{concept}:order-{id}:update as {"order": {...}}, and while a delivery is on its
 * way the driver's position on solo:merchant-{concept}:order-{id}:driver:assign as
 * {id, latitude, longitude, mobile} (see {@link RealtimeServer}).
 */
public final class HistoryApi implements Api {

    private static final Pattern CUSTOMER_ORDERS = Pattern.compile("/customers/([^/]+)/orders");
    private static final Pattern ORDER = Pattern.compile("/orders/([^/]+)");
    private static final Pattern CANCEL = Pattern.compile("/orders/([^/]+)/cancel");
    private static final Pattern REORDER = Pattern.compile("/orders/([^/]+)/reorder");
    private static final Pattern RATINGS = Pattern.compile("/orders/([^/]+)/ratings");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private static final int ARRIVED = 4;
    private static final int FINISHED = 5;
    private static HistoryApi current;

    private final BackendServer backend;
    private final JsonObject data;
    private final RealtimeServer realtime;
    private final String conceptId;
    private final long stepSeconds;
    private final int cancellationMaxStatus;
    private final Map<String, JsonObject> seeded = new LinkedHashMap<>();
    private final Map<String, Instant> placedAt = new HashMap<>();
    private final Map<String, Boolean> cancelled = new HashMap<>();
    private final Map<String, Integer> published = new HashMap<>();
    private final Map<String, JsonObject> feedbacks = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final ScheduledExecutorService ticker;
    private Duration offset = Duration.ZERO;
    private int nextRating = 1;

    public HistoryApi(BackendServer backend) {
        this.backend = backend;
        this.data = load();
        this.realtime = RealtimeServer.shared();
        JsonObject seed = backend.catalogue().seed();
        JsonArray applications = seed.getAsJsonArray("applications");
        this.conceptId = applications != null && applications.size() > 0
                ? text(applications.get(0).getAsJsonObject(), "concept") : "";
        this.stepSeconds = data.get("status-step-seconds").getAsLong();
        this.cancellationMaxStatus = data.get("cancellation-max-status").getAsInt();
        Instant now = Instant.now();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            String id = text(order, "id");
            seeded.put(id, order);
            placedAt.put(id, now.minus(order.get("minutes-ago").getAsLong(), ChronoUnit.MINUTES));
            published.put(id, sequence(id));
        }
        synchronized (HistoryApi.class) {
            if (current != null) {
                current.ticker.shutdownNow();
            }
            current = this;
        }
        ticker = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "history-status");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** Moves the stand-in's clock on, publishing the status changes this brings. */
    public void advance(Duration duration) {
        synchronized (this) {
            offset = offset.plus(duration);
        }
        tick();
    }

    /** The feedback forms received, in order: name, email, phone, subject, comment, image. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject form : feedback) {
            copy.add(form.deepCopy());
        }
        return copy;
    }

    /** The realtime channel of an order's updates. */
    public String updateChannel(String orderId) {
        return String.format("solo:merchant-%s:order-%s:update", conceptId, orderId);
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        if ("GET".equals(request.method) && "/rating-topics".equals(request.path)) {
            return Answer.ok(ratingTopics());
        }
        if ("POST".equals(request.method) && "/feedback".equals(request.path)) {
            return storeFeedback(request);
        }
        if ((matcher = request.match("GET", CUSTOMER_ORDERS)) != null) {
            return list(request, matcher.group(1));
        }
        if ((matcher = request.match("POST", CANCEL)) != null) {
            return withOrder(request, matcher.group(1), this::cancel);
        }
        if ((matcher = request.match("POST", REORDER)) != null) {
            return withOrder(request, matcher.group(1), this::reorder);
        }
        if ((matcher = request.match("GET", RATINGS)) != null) {
            return withOrder(request, matcher.group(1), order -> Answer.ok(ratings(text(order, "id"))));
        }
        if ((matcher = request.match("POST", RATINGS)) != null) {
            JsonObject body = request.json();
            return withOrder(request, matcher.group(1), order -> rate(order, body));
        }
        if ((matcher = request.match("GET", ORDER)) != null) {
            return withOrder(request, matcher.group(1), order -> {
                JsonObject document = new JsonObject();
                document.add("data", resource(order));
                return Answer.ok(document);
            });
        }
        return null;
    }

    private interface OrderAction {
        Answer run(JsonObject order);
    }

    /** Runs the action on the order when the request carries its customer's token. */
    private Answer withOrder(Request request, String orderId, OrderAction action) {
        JsonObject order = find(orderId);
        if (order == null) {
            return Answer.error(404, "Order not found.");
        }
        if (!owner(request, text(order, "customer-id"))) {
            return Answer.error(401, "Sign in to continue.");
        }
        return action.run(order);
    }

    /** Whether the request's token is the customer's (asked of the customer area). */
    private boolean owner(Request request, String customerId) {
        String authorization = request.header("Authorization");
        if (authorization == null || customerId.isEmpty()) {
            return false;
        }
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Authorization", List.of(authorization));
        Answer answer = backend.area(CustomerApi.class).answer(new Request("GET", "/customers/" + customerId, null, headers, ""));
        return answer != null && answer.status == 200;
    }

    private Answer list(Request request, String customerId) {
        if (!owner(request, customerId)) {
            return Answer.error(401, "Sign in to continue.");
        }
        List<JsonObject> orders = orders(customerId);
        orders.sort((a, b) -> placed(text(b, "id")).compareTo(placed(text(a, "id"))));
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
            list.add(resource(orders.get(i)));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("pages", Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        meta.addProperty("total", orders.size());
        JsonObject document = new JsonObject();
        document.add("data", list);
        document.add("meta", meta);
        return Answer.ok(document);
    }

    private Answer cancel(JsonObject order) {
        String id = text(order, "id");
        if (Boolean.TRUE.equals(cancelled.get(id))) {
            return Answer.error(422, "This order is cancelled already.");
        }
        if (sequence(id) > cancellationMaxStatus) {
            return Answer.error(422, "This order can no longer be cancelled.");
        }
        cancelled.put(id, true);
        publish(order);
        JsonObject document = new JsonObject();
        document.add("data", resource(order));
        return Answer.ok(document);
    }

    private Answer reorder(JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement element : items(order)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = catalogueItem(itemId(line));
            if (item == null) {
                continue;
            }
            int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            JsonObject attributes = new JsonObject();
            attributes.addProperty("item-id", Integer.parseInt(text(item, "id")));
            attributes.addProperty("name", name(item));
            attributes.addProperty("price", item.get("price").getAsDouble());
            attributes.addProperty("quantity", quantity);
            attributes.addProperty("is-reorder", true);
            attributes.addProperty("notes", "");
            JsonObject menuItem = new JsonObject();
            menuItem.addProperty("id", text(item, "id"));
            menuItem.addProperty("type", "menu-items");
            menuItem.addProperty("code", text(item, "code"));
            menuItem.add("name", item.get("name").deepCopy());
            menuItem.addProperty("price", item.get("price").getAsDouble());
            menuItem.addProperty("quantity", quantity);
            menuItem.add("attributes", attributes);
            items.add(menuItem);
        }
        if (items.size() == 0) {
            return Answer.error(422, "None of this order's items are on the menu now.");
        }
        JsonObject document = new JsonObject();
        document.add("data", items);
        return Answer.ok(document);
    }

    private JsonObject ratingTopics() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("rating-topics")) {
            JsonObject topic = element.getAsJsonObject();
            JsonObject attributes = new JsonObject();
            attributes.addProperty("name", text(topic, "name"));
            JsonObject resource = new JsonObject();
            resource.addProperty("id", text(topic, "id"));
            resource.addProperty("type", "rating-topics");
            resource.add("attributes", attributes);
            list.add(resource);
        }
        JsonObject document = new JsonObject();
        document.add("data", list);
        return document;
    }

    private Answer rate(JsonObject order, JsonObject body) {
        String id = text(order, "id");
        if (Boolean.TRUE.equals(cancelled.get(id)) || sequence(id) < ARRIVED) {
            return Answer.error(422, "An order can be rated once it has arrived.");
        }
        JsonArray given = body.has("ratings") && body.get("ratings").isJsonArray() ? body.getAsJsonArray("ratings") : new JsonArray();
        if (given.size() == 0) {
            return Answer.error(422, "Give at least one rating.");
        }
        JsonArray ids = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonElement element : given) {
            JsonObject entry = element.getAsJsonObject();
            String topic = text(entry, "topic");
            int stars = entry.has("rating") ? entry.get("rating").getAsInt() : 0;
            if (topic.isEmpty() || !topics().contains(topic.toLowerCase())) {
                return Answer.error(422, "Unknown rating topic: " + topic);
            }
            if (stars < 1 || stars > 5) {
                return Answer.error(422, "A rating is from 1 to 5 stars.");
            }
            String ratingId = "rt" + nextRating++;
            ids.add(ratingId);
            JsonObject attributes = new JsonObject();
            attributes.addProperty("topic", topic);
            attributes.addProperty("rating", stars);
            JsonObject rating = new JsonObject();
            rating.addProperty("id", ratingId);
            rating.addProperty("type", "ratings");
            rating.add("attributes", attributes);
            included.add(rating);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "fb-" + id);
        entry.addProperty("type", "order-feedbacks");
        entry.add("rating-ids", ids);
        entry.add("ratings", included);
        feedbacks.put(id, entry);
        return Answer.ok(ratings(id));
    }

    private List<String> topics() {
        List<String> names = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("rating-topics")) {
            names.add(text(element.getAsJsonObject(), "name").toLowerCase());
        }
        return names;
    }

    private JsonObject ratings(String orderId) {
        JsonArray list = new JsonArray();
        JsonArray included = new JsonArray();
        JsonObject entry = feedbacks.get(orderId);
        if (entry != null) {
            JsonObject copy = entry.deepCopy();
            included = copy.remove("ratings").getAsJsonArray();
            list.add(copy);
        }
        JsonObject document = new JsonObject();
        document.add("data", list);
        document.add("included", included);
        return document;
    }

    /** Reads the multipart form; the text parts and the image's name, type and size are kept. */
    private Answer storeFeedback(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return Answer.error(400, "Send the feedback as a multipart form.");
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        JsonObject form = new JsonObject();
        for (String part : request.body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                Matcher contentType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                JsonObject image = new JsonObject();
                image.addProperty("part", name.group(1));
                image.addProperty("filename", file.group(1));
                image.addProperty("content-type", contentType.find() ? contentType.group(1) : "");
                image.addProperty("size", content.length());
                form.add("image", image);
            } else {
                form.addProperty(name.group(1), content);
            }
        }
        for (String field : new String[]{"name", "email", "phone", "subject", "comment"}) {
            if (text(form, field).isEmpty()) {
                return Answer.error(422, "The feedback needs a " + field + ".");
            }
        }
        feedback.add(form);
        JsonObject attributes = form.deepCopy();
        JsonObject resource = new JsonObject();
        resource.addProperty("id", "f" + feedback.size());
        resource.addProperty("type", "feedback");
        resource.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", resource);
        return Answer.status(201, document);
    }

    /** Publishes the status changes since the last tick, and the drivers' positions. */
    private void tick() {
        List<Runnable> sends = new ArrayList<>();
        synchronized (this) {
            for (JsonObject order : allOrders()) {
                String id = text(order, "id");
                int sequence = Boolean.TRUE.equals(cancelled.get(id)) ? -1 : sequence(id);
                Integer last = published.get(id);
                if (last == null) {
                    published.put(id, sequence);
                } else if (last != sequence && sequence >= 0) {
                    published.put(id, sequence);
                    JsonObject copy = order.deepCopy();
                    sends.add(() -> publish(copy));
                }
                if (sequence == 3 && delivery(order)) {
                    JsonObject driver = driver(order);
                    sends.add(() -> realtime.publish(String.format("solo:merchant-%s:order-%s:driver:assign", conceptId, id),
                            "driver:assign", driver.toString()));
                }
            }
        }
        for (Runnable send : sends) {
            send.run();
        }
    }

    private void publish(JsonObject order) {
        JsonObject message = new JsonObject();
        JsonObject resource;
        synchronized (this) {
            resource = resource(order);
        }
        JsonObject flat = resource.getAsJsonObject("attributes").deepCopy();
        flat.addProperty("id", text(resource, "id"));
        message.add("order", flat);
        realtime.publish(updateChannel(text(order, "id")), "update", message.toString());
    }

    private Instant now() {
        return Instant.now().plus(offset);
    }

    private Instant placed(String id) {
        return placedAt.computeIfAbsent(id, key -> now());
    }

    /** When the steps of the order start: when it was placed, or "late-minutes" after that. */
    private Instant started(String id) {
        JsonObject order = seeded.get(id);
        return order != null && order.has("late-minutes") ? placed(id).plus(order.get("late-minutes").getAsLong(), ChronoUnit.MINUTES) : placed(id);
    }

    /** 1 (received) to 5 (delivered), one step per status-step-seconds since the steps started. */
    private int sequence(String id) {
        long seconds = Duration.between(started(id), now()).getSeconds();
        return (int) Math.min(FINISHED, 1 + Math.max(0, seconds) / stepSeconds);
    }

    private List<JsonObject> orders(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : allOrders()) {
            if (customerId.equals(text(order, "customer-id"))) {
                list.add(order);
            }
        }
        return list;
    }

    private List<JsonObject> allOrders() {
        List<JsonObject> list = new ArrayList<>(seeded.values());
        OrderApi checkout = backend.area(OrderApi.class);
        if (checkout != null) {
            for (JsonObject placed : checkout.orders(null)) {
                if ("awaiting-payment".equals(text(placed, "status"))) {
                    continue;
                }
                JsonObject order = placed.has("attributes") ? placed.getAsJsonObject("attributes").deepCopy() : placed.deepCopy();
                String id = text(placed, "id");
                order.addProperty("id", id);
                fill(order, "customer-id", "customer");
                fill(order, "store-id", "location");
                fill(order, "delivery-option", "type");
                if (!placedAt.containsKey(id)) {
                    String created = text(order, "created-at");
                    placedAt.put(id, created.isEmpty() ? now() : created.endsWith("Z") ? Instant.parse(created)
                            : LocalDateTime.parse(created).toInstant(ZoneOffset.UTC));
                }
                list.add(order);
            }
        }
        return list;
    }

    /** Copies the checkout's field (from) under the name this area reads (to), when missing. */
    private static void fill(JsonObject order, String to, String from) {
        if (text(order, to).isEmpty() && !text(order, from).isEmpty()) {
            order.addProperty(to, text(order, from));
        }
    }

    private JsonObject find(String id) {
        for (JsonObject order : allOrders()) {
            if (id.equals(text(order, "id"))) {
                return order;
            }
        }
        return null;
    }

    /** The order as the app reads it: {id, type "orders", attributes{...}}. */
    private JsonObject resource(JsonObject order) {
        String id = text(order, "id");
        boolean isCancelled = Boolean.TRUE.equals(cancelled.get(id));
        int sequence = sequence(id);
        boolean delivery = delivery(order);
        Instant placed = placed(id);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("code", text(order, "code").isEmpty() ? id : text(order, "code"));
        attributes.addProperty("state", isCancelled ? "cancelled" : sequence >= FINISHED ? "finished" : "active");
        attributes.addProperty("created-at", TIME.format(LocalDateTime.ofInstant(placed, ZoneOffset.UTC)));
        attributes.addProperty("eta", TIME.format(LocalDateTime.ofInstant(placed.plusSeconds(stepSeconds * (FINISHED - 1)), ZoneOffset.UTC)));
        attributes.addProperty("delivery-option", delivery ? "deliver" : "pickup");
        attributes.addProperty("customer-lat", delivery ? text(order, "customer-lat") : "");
        attributes.addProperty("customer-lng", delivery ? text(order, "customer-lng") : "");
        attributes.addProperty("table-number", text(order, "table-number"));
        attributes.addProperty("payment-type", text(order, "payment-type"));
        boolean driverAssigned = delivery && !isCancelled && sequence >= 3;
        JsonObject driver = data.getAsJsonArray("drivers").get(0).getAsJsonObject();
        attributes.addProperty("driver-id", driverAssigned ? text(driver, "id") : "");
        attributes.addProperty("driver-name", driverAssigned ? text(driver, "name") : "");
        attributes.addProperty("driver-mobile", driverAssigned ? text(driver, "mobile") : "");
        JsonArray statuses = new JsonArray();
        JsonObject current = null;
        for (JsonElement element : data.getAsJsonArray("statuses")) {
            JsonObject step = element.getAsJsonObject();
            int stepSequence = step.get("sequence").getAsInt();
            JsonObject status = new JsonObject();
            status.addProperty("sequence", stepSequence);
            status.addProperty("description", text(step, delivery ? "deliver" : "pickup"));
            boolean done = stepSequence <= sequence && !(isCancelled && stepSequence > 1);
            status.addProperty("done", done);
            status.addProperty("time", done ? TIME.format(LocalDateTime.ofInstant(started(id).plusSeconds(stepSeconds * (stepSequence - 1)), ZoneOffset.UTC)) : "");
            statuses.add(status);
            if (stepSequence == sequence) {
                current = status;
            }
        }
        attributes.add("order-status", isCancelled ? statuses.get(0).getAsJsonObject().deepCopy() : current);
        attributes.add("statuses", statuses);
        double subtotal = 0;
        JsonArray lines = new JsonArray();
        boolean reorderable = false;
        for (JsonElement element : items(order)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = catalogueItem(itemId(line));
            int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            double price = line.has("price") ? line.get("price").getAsDouble() : item != null ? item.get("price").getAsDouble() : 0;
            if (!line.has("price") && item != null && line.has("modifiers") && line.get("modifiers").isJsonArray()
                    && backend.catalogue().sized(item, line.getAsJsonArray("modifiers"))) {
                price = 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", itemId(line));
            out.addProperty("name", line.has("name") && line.get("name").isJsonPrimitive() ? text(line, "name") : item != null ? name(item) : "");
            out.addProperty("quantity", quantity);
            out.addProperty("price", price);
            out.addProperty("notes", text(line, "notes"));
            JsonArray modifiers = new JsonArray();
            double modifierTotal = 0;
            JsonArray lineModifiers = line.has("modifiers") && line.get("modifiers").isJsonArray() ? line.getAsJsonArray("modifiers") : new JsonArray();
            for (JsonElement m : lineModifiers) {
                JsonObject modifier = m.getAsJsonObject();
                JsonObject known = seedModifier(text(modifier, "id"));
                JsonObject outModifier = new JsonObject();
                double modifierPrice = modifier.has("price") ? modifier.get("price").getAsDouble() : known != null ? known.get("price").getAsDouble() : 0;
                int modifierQuantity = modifier.has("quantity") ? modifier.get("quantity").getAsInt() : 1;
                outModifier.addProperty("id", text(modifier, "id"));
                outModifier.addProperty("name", known != null ? name(known) : text(modifier, "name"));
                outModifier.addProperty("price", modifierPrice);
                outModifier.addProperty("quantity", modifierQuantity);
                modifiers.add(outModifier);
                modifierTotal += modifierPrice * modifierQuantity;
            }
            out.add("modifiers", modifiers);
            lines.add(out);
            subtotal += (price + modifierTotal) * quantity;
            reorderable |= item != null;
        }
        attributes.add("items", lines);
        double deliveryCharge = delivery ? conceptNumber("delivery-charge") : 0;
        attributes.addProperty("subtotal", subtotal);
        attributes.addProperty("delivery-charge", deliveryCharge);
        attributes.addProperty("total", order.has("total") ? order.get("total").getAsDouble() : subtotal + deliveryCharge);
        attributes.addProperty("is-reorderable", reorderable);
        JsonObject store = storeOf(text(order, "store-id"));
        if (store != null) {
            attributes.add("store", store);
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", "orders");
        resource.add("attributes", attributes);
        return resource;
    }

    /** The driver's position: from the store toward the customer over the on-the-way step. */
    private JsonObject driver(JsonObject order) {
        String id = text(order, "id");
        JsonObject store = storeOf(text(order, "store-id"));
        double fromLat = store != null ? store.getAsJsonObject("attributes").get("lat").getAsDouble() : 0;
        double fromLng = store != null ? store.getAsJsonObject("attributes").get("lng").getAsDouble() : 0;
        double toLat = order.has("customer-lat") ? order.get("customer-lat").getAsDouble() : fromLat;
        double toLng = order.has("customer-lng") ? order.get("customer-lng").getAsDouble() : fromLng;
        long into = Duration.between(started(id), now()).getSeconds() - 2 * stepSeconds;
        double share = Math.max(0, Math.min(1, into / (double) stepSeconds));
        JsonObject driver = data.getAsJsonArray("drivers").get(0).getAsJsonObject();
        JsonObject position = new JsonObject();
        position.addProperty("id", text(driver, "id"));
        position.addProperty("latitude", fromLat + (toLat - fromLat) * share);
        position.addProperty("longitude", fromLng + (toLng - fromLng) * share);
        position.addProperty("mobile", text(driver, "mobile"));
        return position;
    }

    private JsonObject storeOf(String storeId) {
        JsonObject named = findIn(backend.catalogue().seed().getAsJsonArray("stores"), storeId);
        JsonObject located = findIn(data.getAsJsonArray("stores"), storeId);
        if (named == null && located == null) {
            return null;
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", named != null ? plain(named.get("name")) : "");
        attributes.addProperty("lat", located != null ? located.get("lat").getAsDouble() : 0);
        attributes.addProperty("lng", located != null ? located.get("lng").getAsDouble() : 0);
        attributes.addProperty("telephone", located != null ? text(located, "telephone") : "");
        JsonObject store = new JsonObject();
        store.addProperty("id", storeId);
        store.addProperty("type", "stores");
        store.add("attributes", attributes);
        return store;
    }

    private boolean delivery(JsonObject order) {
        String option = text(order, "delivery-option").isEmpty() ? text(order, "order-type") : text(order, "delivery-option");
        return option.equalsIgnoreCase("deliver") || option.equalsIgnoreCase("delivery") || option.equals("1");
    }

    private static JsonArray items(JsonObject order) {
        for (String field : new String[]{"items", "menu-items"}) {
            if (order.has(field) && order.get(field).isJsonArray()) {
                return order.getAsJsonArray(field);
            }
        }
        return new JsonArray();
    }

    private static String itemId(JsonObject line) {
        for (String field : new String[]{"item-id", "menu-item-id", "id"}) {
            if (!text(line, field).isEmpty()) {
                return text(line, field);
            }
        }
        return "";
    }

    private JsonObject catalogueItem(String id) {
        return findIn(backend.catalogue().seed().getAsJsonArray("items"), id);
    }

    private JsonObject seedModifier(String id) {
        return findIn(backend.catalogue().seed().getAsJsonArray("modifiers"), id);
    }

    private double conceptNumber(String field) {
        JsonObject concept = findIn(backend.catalogue().seed().getAsJsonArray("concepts"), conceptId);
        return concept != null && concept.has(field) ? concept.get(field).getAsDouble() : 0;
    }

    private static JsonObject findIn(JsonArray array, String id) {
        if (array == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String name(JsonObject object) {
        return plain(object.get("name"));
    }

    /** A plain or translated ({en_US, fr, ar_SA}) text, in English. */
    private static String plain(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonObject()) {
            return value.getAsJsonObject().has("en_US") ? value.getAsJsonObject().get("en_US").getAsString() : "";
        }
        return value.getAsString();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static JsonObject load() {
        return read("history.json");
    }

    private static JsonObject read(String file) {
        try (InputStream in = open(file); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in " + file, e);
        }
    }

    private static InputStream open(String file) throws IOException {
        InputStream in = HistoryApi.class.getResourceAsStream("/standin/" + file);
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/" + file));
    }
}
