// Part of the backend stand-in: the branches (locations), their opening hours and delivery zones, the promo codes and the items suggested before payment, seeded from seed.json and stores.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET locations?type=&amp;lat=&amp;lng=: the branches serving the order type (pickup, deliver, dinein,
 * curbside), with the distance in km from the position, nearest first, and open / open-pickup /
 * open-deliver worked out from their opening hours now. GET locations/{id}?time=yyyy-MM-dd HH:mm[:ss]:
 * one branch, open at that time. GET locations/delivery?lat=&amp;lng=: the nearest branch whose delivery
 * zone holds the position (422 outside every zone). GET customers/{uid}/addresses/{aid}/location: the
 * same for a saved address (lat/lng from the address in the request's query, or the customer area's
 * address). POST coupons/validate {code, location-id, order-type, items[{id, quantity, price}]}: the
 * code's discount on the cart's subtotal, or why it does not apply (the promo codes of stores.json and
 * the running campaigns' codes: the one set of codes that the pricing of orders takes too). GET locations/{id}/upsell?items=:
 * the branch's suggested items not already in the cart, as the menu lists them.
 * Opening hours: day 0 = Sunday .. 6 = Saturday, "HH:mm", a closing time at or before the opening
 * time runs past midnight.
 */
public final class StoreApi implements Api {

    private static final Pattern LOCATIONS = Pattern.compile("/locations");
    private static final Pattern DELIVERY = Pattern.compile("/locations/delivery");
    private static final Pattern LOCATION = Pattern.compile("/locations/([^/]+)");
    private static final Pattern UPSELL = Pattern.compile("/locations/([^/]+)/upsell");
    private static final Pattern ADDRESS_LOCATION = Pattern.compile("/customers/([^/]+)/addresses/([^/]+)/location");
    private static final Pattern COUPON = Pattern.compile("/coupons/validate");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]", Locale.US);

    private final BackendServer backend;
    private final JsonObject data;
    /** The checks of promo codes, in order, for tests: "CODE:discount" or "CODE:error". */
    private final List<String> couponChecks = new ArrayList<>();
    /** The time the hours are read at, when a test set one. */
    private LocalDateTime now;

    public StoreApi(BackendServer backend) {
        this.backend = backend;
        this.data = load();
    }

    private static JsonObject load() {
        try (InputStream in = open()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = StoreApi.class.getResourceAsStream("/standin/stores.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/stores.json"));
    }

    public synchronized List<String> couponChecks() {
        return new ArrayList<>(couponChecks);
    }

    /** Reads the branches' hours at this time from now on (null: the clock's time), as a test sets it. */
    public synchronized void setNow(LocalDateTime now) {
        this.now = now;
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        LocalDateTime now = this.now != null ? this.now : LocalDateTime.now();
        if (request.match("GET", LOCATIONS) != null) {
            return listStores(request, now);
        }
        if (request.match("GET", DELIVERY) != null) {
            return deliveryStore(number(request.query.get("lat")), number(request.query.get("lng")), now);
        }
        if ((matcher = request.match("GET", UPSELL)) != null) {
            return upsell(matcher.group(1), request.query.get("items"));
        }
        if ((matcher = request.match("GET", LOCATION)) != null) {
            JsonObject store = find(matcher.group(1));
            if (store == null) {
                return Answer.error(404, "Branch " + matcher.group(1) + " not found");
            }
            LocalDateTime at = now;
            String time = request.query.get("time");
            if (time != null && !time.isEmpty()) {
                try {
                    at = LocalDateTime.parse(time, TIME);
                } catch (DateTimeParseException e) {
                    return Answer.error(422, "The time must read yyyy-MM-dd HH:mm[:ss]");
                }
            }
            JsonObject body = new JsonObject();
            body.add("data", resource(store, at, null, null));
            return Answer.ok(body);
        }
        if ((matcher = request.match("GET", ADDRESS_LOCATION)) != null) {
            JsonObject saved = backend.area(AddressApi.class).address(matcher.group(1), matcher.group(2));
            Double lat = number(request.query.getOrDefault("lat", saved != null ? saved.get("lat").getAsString() : null));
            Double lng = number(request.query.getOrDefault("lng", saved != null ? saved.get("longt").getAsString() : null));
            if (lat == null || lng == null) {
                return Answer.error(422, "The address " + matcher.group(2) + " has no position");
            }
            return deliveryStore(lat, lng, now);
        }
        if (request.match("POST", COUPON) != null) {
            return validateCoupon(request.json(), now);
        }
        return null;
    }

    private Answer listStores(Request request, LocalDateTime now) {
        String type = request.query.getOrDefault("type", "");
        Double lat = number(request.query.get("lat"));
        Double lng = number(request.query.get("lng"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (serves(store, type)) {
                stores.add(resource(store, now, lat, lng));
            }
        }
        if (lat != null && lng != null) {
            stores.sort(Comparator.comparingDouble(s -> s.getAsJsonObject("attributes").get("distance").getAsDouble()));
        }
        JsonArray list = new JsonArray();
        stores.forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("data", list);
        return Answer.ok(body);
    }

    private Answer deliveryStore(Double lat, Double lng, LocalDateTime now) {
        if (lat == null || lng == null) {
            return Answer.error(422, "A position is needed");
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double distance = distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            if (store.get("delivery-enabled").getAsInt() == 1 && distance <= store.get("delivery-radius-km").getAsDouble() && distance < bestDistance) {
                best = store;
                bestDistance = distance;
            }
        }
        if (best == null) {
            return Answer.error(422, "Sorry, we do not deliver to this address yet");
        }
        JsonObject body = new JsonObject();
        body.add("data", resource(best, now, lat, lng));
        return Answer.ok(body);
    }

    private static boolean serves(JsonObject store, String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "deliver":
            case "delivery":
                return store.get("delivery-enabled").getAsInt() == 1;
            case "curbside":
                return store.get("curbside-enabled").getAsInt() == 1;
            case "dinein":
            case "dine-in":
                return store.get("dine-in-enabled").getAsInt() == 1;
            case "pickup":
                return store.get("pickup-enabled").getAsInt() == 1;
            default:
                return true;
        }
    }

    private JsonObject find(String id) {
        for (JsonElement element : data.getAsJsonArray("stores")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The branch's name from the seed. */
    private String name(String id) {
        for (JsonElement element : backend.catalogue().seed().getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("id").getAsString().equals(id)) {
                return store.get("name").getAsString();
            }
        }
        return "Branch " + id;
    }

    /** The branch as the app's Store model reads it (JSON:API, kebab-case keys). */
    private JsonObject resource(JsonObject store, LocalDateTime at, Double lat, Double lng) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", name(store.get("id").getAsString()));
        attributes.addProperty("line1", store.get("line1").getAsString());
        attributes.addProperty("telephone", store.get("telephone").getAsString());
        attributes.addProperty("lat", store.get("lat").getAsDouble());
        attributes.addProperty("lng", store.get("lng").getAsDouble());
        double distance = lat != null && lng != null ? distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble()) : 0;
        attributes.addProperty("distance", Math.round(distance * 100) / 100.0);
        boolean open = isOpen(store, at);
        attributes.addProperty("open", open);
        attributes.addProperty("open-pickup", open && store.get("pickup-enabled").getAsInt() == 1);
        attributes.addProperty("open-deliver", open && store.get("delivery-enabled").getAsInt() == 1);
        attributes.addProperty("delivery-enabled", store.get("delivery-enabled").getAsInt());
        attributes.addProperty("pickup-enabled", store.get("pickup-enabled").getAsInt());
        attributes.addProperty("curbside-enabled", store.get("curbside-enabled").getAsInt());
        attributes.addProperty("has-prompt-for-table-number", store.get("has-prompt-for-table-number").getAsInt());
        attributes.addProperty("delivery-fee", store.get("delivery-fee").getAsDouble());
        attributes.add("promised-time-delta", store.get("promised-time-delta").deepCopy());
        JsonArray hours = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("hours")) {
            JsonObject period = element.getAsJsonObject();
            for (JsonElement day : period.getAsJsonArray("days")) {
                JsonObject one = new JsonObject();
                one.addProperty("day", day.getAsInt());
                one.addProperty("open", period.get("open").getAsString());
                one.addProperty("closed", period.get("closed").getAsString());
                hours.add(one);
            }
        }
        attributes.add("opening-hours-pickup", hours);
        attributes.add("opening-hours-deliver", hours.deepCopy());
        JsonObject resource = new JsonObject();
        resource.addProperty("type", "locations");
        resource.addProperty("id", store.get("id").getAsString());
        resource.add("attributes", attributes);
        return resource;
    }

    /** Whether some opening period (of that day, or one running past midnight from the day before) holds the time. */
    static boolean isOpen(JsonObject store, LocalDateTime at) {
        int day = at.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : at.getDayOfWeek().getValue();
        int previous = (day + 6) % 7;
        int minute = at.getHour() * 60 + at.getMinute();
        for (JsonElement element : store.getAsJsonArray("hours")) {
            JsonObject period = element.getAsJsonObject();
            int open = minutes(period.get("open").getAsString());
            int closed = minutes(period.get("closed").getAsString());
            boolean overnight = closed <= open;
            for (JsonElement d : period.getAsJsonArray("days")) {
                int periodDay = d.getAsInt();
                if (periodDay == day && minute >= open && (overnight || minute < closed)) {
                    return true;
                }
                if (overnight && periodDay == previous && minute < closed) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Answer validateCoupon(JsonObject cart, LocalDateTime now) {
        String code = cart.has("code") ? cart.get("code").getAsString().trim() : "";
        double subtotal = 0;
        if (cart.has("items")) {
            for (JsonElement element : cart.getAsJsonArray("items")) {
                JsonObject line = element.getAsJsonObject();
                subtotal += line.get("price").getAsDouble() * line.get("quantity").getAsInt();
            }
        }
        JsonObject coupon = coupon(code, subtotal, cart.has("order-type") ? cart.get("order-type").getAsString() : "");
        if (coupon.has("error")) {
            couponChecks.add(code + ":error");
            return Answer.error(422, coupon.get("error").getAsString());
        }
        double discount = coupon.get("discount").getAsDouble();
        couponChecks.add(coupon.get("code").getAsString() + ":" + discount);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("code", coupon.get("code").getAsString());
        attributes.addProperty("name", coupon.get("name").getAsString());
        attributes.addProperty("discount", discount);
        attributes.addProperty("subtotal", Math.round(subtotal * 100) / 100.0);
        attributes.addProperty("total", Math.round((subtotal - discount) * 100) / 100.0);
        JsonObject resource = new JsonObject();
        resource.addProperty("type", "coupons");
        resource.addProperty("id", coupon.get("code").getAsString());
        resource.add("attributes", attributes);
        JsonObject body = new JsonObject();
        body.add("data", resource);
        return Answer.ok(body);
    }

    /** Whether the code is one of the promo codes (any case). */
    public synchronized boolean isCoupon(String code) {
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The promo code's discount on the subtotal for the order type (delivery, pickup, curbside,
     * dine_in): {code, name, discount}, or {error} saying why it does not apply. The cart's check
     * and the pricing of orders both read the codes here.
     */
    public synchronized JsonObject coupon(String code, double subtotal, String orderType) {
        JsonObject coupon = null;
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                coupon = element.getAsJsonObject();
            }
        }
        JsonObject campaign = coupon == null ? backend.area(OrderApi.class).campaignOfCode(code) : null;
        if (campaign != null) {
            // a campaign's code, worth what the pricing of orders takes off the subtotal for its promotion
            JsonObject promotion = campaign.getAsJsonObject("promotion");
            coupon = new JsonObject();
            coupon.addProperty("code", campaign.get("code").getAsString());
            coupon.addProperty("name", campaign.getAsJsonObject("name").get("en_US").getAsString());
            coupon.addProperty("type", "amount");
            coupon.addProperty("value", "discount".equals(promotion.get("type").getAsString()) ? OrderApi.promotionDiscount(promotion, subtotal) : 0);
            coupon.addProperty("min-subtotal", OrderApi.minimumOrder(promotion));
        }
        JsonObject answer = new JsonObject();
        if (coupon == null) {
            answer.addProperty("error", "The promo code " + code + " is not valid");
        } else if (coupon.has("expired") && coupon.get("expired").getAsBoolean()) {
            answer.addProperty("error", "The promo code " + code + " has expired");
        } else if (subtotal <= 0) {
            answer.addProperty("error", "Add items to the cart before applying a promo code");
        } else if (subtotal < coupon.get("min-subtotal").getAsDouble()) {
            answer.addProperty("error", String.format(Locale.US, "The promo code %s needs a subtotal of at least %.2f",
                    code, coupon.get("min-subtotal").getAsDouble()));
        }
        if (answer.has("error")) {
            return answer;
        }
        if (coupon.has("order-types")) {
            boolean allowed = false;
            for (JsonElement t : coupon.getAsJsonArray("order-types")) {
                allowed |= t.getAsString().equalsIgnoreCase(orderType);
            }
            if (!allowed) {
                answer.addProperty("error", "The promo code " + code + " does not apply to this order type");
                return answer;
            }
        }
        double discount = coupon.get("type").getAsString().equals("percent")
                ? subtotal * coupon.get("value").getAsDouble() / 100.0 : coupon.get("value").getAsDouble();
        if (coupon.has("max")) {
            discount = Math.min(discount, coupon.get("max").getAsDouble());
        }
        answer.addProperty("code", coupon.get("code").getAsString());
        answer.addProperty("name", coupon.get("name").getAsString());
        answer.addProperty("discount", Math.min(Math.round(discount * 100) / 100.0, subtotal));
        return answer;
    }

    private Answer upsell(String storeId, String cartItems) {
        JsonObject store = find(storeId);
        if (store == null) {
            return Answer.error(404, "Branch " + storeId + " not found");
        }
        List<String> inCart = new ArrayList<>();
        if (cartItems != null) {
            for (String id : cartItems.split(",")) {
                inCart.add(id.trim());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : store.getAsJsonArray("upsell")) {
            if (inCart.contains(id.getAsString())) {
                continue;
            }
            JsonObject item = findItem(id.getAsString());
            if (item != null) {
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        return Answer.ok(body);
    }

    /** A menu item as the menu document lists it. */
    private JsonObject findItem(String itemId) {
        for (JsonElement application : backend.catalogue().seed().getAsJsonArray("applications")) {
            JsonObject menu = backend.catalogue().menuDocument(application.getAsJsonObject().get("id").getAsString());
            if (menu == null) {
                continue;
            }
            for (JsonElement category : menu.getAsJsonArray("categories")) {
                for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(itemId)) {
                        return item.getAsJsonObject().deepCopy();
                    }
                }
            }
        }
        return null;
    }

    private static Double number(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
