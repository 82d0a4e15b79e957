// Part of the backend stand-in: a customer's saved delivery addresses and curbside cars, and the car makers, seeded from addresses.json.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The saved addresses and curbside cars of the customers, kept in memory (seeded from
 * standin/addresses.json):
 * <ul>
 * <li>GET customers/{uid}/addresses: {data:[address]}, newest first.</li>
 * <li>POST customers/{uid}/addresses {line1, lat, longt, label?, telephone?, instructions?, line2?,
 * name?, building?, street?, district?, city?, google-maps-link?}: 201 {data:address}; line1, lat and
 * longt are required (422).</li>
 * <li>PATCH customers/{uid}/addresses/{aid} {label?, telephone?, instructions?}: {data:address}; 404
 * for another customer's or an unknown address.</li>
 * <li>GET car-makers: {data:[{id, type "car-makers", attributes{name, image-uri}}]}.</li>
 * <li>GET customers/{uid}/cars: {data:[car]}; POST customers/{uid}/cars {car-maker-id | car-maker-name,
 * color, plate-number, phone-number?}: 201 {data:car}; the maker, color and plate are required (422),
 * an unknown car-maker-id is 422.</li>
 * </ul>
 * An address is {id, type "addresses", attributes{label, line1, line2, telephone, instructions, lat,
 * longt, name, building, street, district, city, google-maps-link}} (lat/longt as strings); a car is
 * {id, type "customer-cars", attributes{car-maker-id, car-maker-name, car-maker-image-uri, color,
 * plate-number, phone-number}}. The customer routes need the customer's own token (asked of
 * CustomerApi): 401 otherwise.
 */
public final class AddressApi implements Api {

    private static final Pattern ADDRESSES = Pattern.compile("/customers/([^/]+)/addresses");
    private static final Pattern ADDRESS = Pattern.compile("/customers/([^/]+)/addresses/([^/]+)");
    private static final Pattern CARS = Pattern.compile("/customers/([^/]+)/cars");
    private static final String[] ADDRESS_FIELDS = {"label", "line1", "line2", "telephone", "instructions", "lat", "longt",
            "name", "building", "street", "district", "city", "google-maps-link"};
    private static final String[] EDITABLE_FIELDS = {"label", "telephone", "instructions"};

    private final BackendServer backend;
    private final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> cars = new LinkedHashMap<>();
    private final Map<String, JsonObject> makers = new LinkedHashMap<>();
    private int nextAddressId = 7100;
    private int nextCarId = 8100;

    public AddressApi(BackendServer backend) {
        this.backend = backend;
        JsonObject seed = load();
        for (JsonElement maker : seed.getAsJsonArray("car-makers")) {
            JsonObject copy = maker.getAsJsonObject().deepCopy();
            makers.put(text(copy, "id"), copy);
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("addresses").entrySet()) {
            for (JsonElement address : entry.getValue().getAsJsonArray()) {
                list(addresses, entry.getKey()).add(address.getAsJsonObject().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("cars").entrySet()) {
            for (JsonElement car : entry.getValue().getAsJsonArray()) {
                list(cars, entry.getKey()).add(car.getAsJsonObject().deepCopy());
            }
        }
    }

    /** The saved addresses of this customer (copies, as stored: flat fields with an id), newest first. */
    public synchronized List<JsonObject> addresses(String customerId) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject address : addresses.getOrDefault(customerId, Collections.emptyList())) {
            copies.add(address.deepCopy());
        }
        return copies;
    }

    /** The stored address of this customer and id (a copy), or null. */
    public synchronized JsonObject address(String customerId, String addressId) {
        JsonObject address = find(customerId, addressId);
        return address == null ? null : address.deepCopy();
    }

    /**
     * Saves an address for this customer as POST customers/{uid}/addresses does (same fields and
     * checks), e.g. one the customer used before without a label; the stored copy, or null when refused.
     */
    public synchronized JsonObject save(String customerId, JsonObject body) {
        Answer answer = createAddress(customerId, body);
        return answer.status == 201 ? addresses(customerId).get(0) : null;
    }

    /** The saved cars of this customer (copies, as stored), newest first. */
    public synchronized List<JsonObject> cars(String customerId) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject car : cars.getOrDefault(customerId, Collections.emptyList())) {
            copies.add(car.deepCopy());
        }
        return copies;
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        if ("GET".equals(request.method) && "/car-makers".equals(request.path)) {
            JsonArray data = new JsonArray();
            for (JsonObject maker : makers.values()) {
                data.add(makerResource(maker));
            }
            return Answer.ok(wrap(data));
        }
        if ((matcher = request.match("GET", ADDRESSES)) != null) {
            String customerId = matcher.group(1);
            if (!signedIn(request, customerId)) {
                return unauthorized();
            }
            JsonArray data = new JsonArray();
            for (JsonObject address : addresses.getOrDefault(customerId, Collections.emptyList())) {
                data.add(addressResource(address));
            }
            return Answer.ok(wrap(data));
        }
        if ((matcher = request.match("POST", ADDRESSES)) != null) {
            String customerId = matcher.group(1);
            return signedIn(request, customerId) ? createAddress(customerId, request.json()) : unauthorized();
        }
        if ((matcher = request.match("PATCH", ADDRESS)) != null) {
            String customerId = matcher.group(1);
            if (!signedIn(request, customerId)) {
                return unauthorized();
            }
            JsonObject address = find(customerId, matcher.group(2));
            if (address == null) {
                return Answer.error(404, "No saved address " + matcher.group(2) + ".");
            }
            JsonObject body = request.json();
            for (String field : EDITABLE_FIELDS) {
                if (body.has(field)) {
                    address.addProperty(field, text(body, field));
                }
            }
            return Answer.ok(wrap(addressResource(address)));
        }
        if ((matcher = request.match("GET", CARS)) != null) {
            String customerId = matcher.group(1);
            if (!signedIn(request, customerId)) {
                return unauthorized();
            }
            JsonArray data = new JsonArray();
            for (JsonObject car : cars.getOrDefault(customerId, Collections.emptyList())) {
                data.add(carResource(car));
            }
            return Answer.ok(wrap(data));
        }
        if ((matcher = request.match("POST", CARS)) != null) {
            String customerId = matcher.group(1);
            return signedIn(request, customerId) ? createCar(customerId, request.json()) : unauthorized();
        }
        return null;
    }

    private Answer createAddress(String customerId, JsonObject body) {
        String line1 = text(body, "line1");
        if (line1.isEmpty()) {
            return Answer.error(422, "The address line is required.");
        }
        Double lat = number(text(body, "lat"));
        Double longt = number(text(body, "longt"));
        if (lat == null || longt == null || Math.abs(lat) > 90 || Math.abs(longt) > 180) {
            return Answer.error(422, "The address needs a position (lat and longt).");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", String.valueOf(nextAddressId++));
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, text(body, field));
        }
        address.addProperty("lat", String.valueOf(lat));
        address.addProperty("longt", String.valueOf(longt));
        list(addresses, customerId).add(0, address);
        return Answer.status(201, wrap(addressResource(address)));
    }

    private Answer createCar(String customerId, JsonObject body) {
        String makerId = text(body, "car-maker-id");
        String makerName = text(body, "car-maker-name");
        if (makerId.isEmpty() && makerName.isEmpty()) {
            return Answer.error(422, "Choose the car's maker.");
        }
        if (!makerId.isEmpty() && !makers.containsKey(makerId)) {
            return Answer.error(422, "No car maker " + makerId + ".");
        }
        String color = text(body, "color");
        String plate = text(body, "plate-number");
        if (color.isEmpty()) {
            return Answer.error(422, "The car's color is required.");
        }
        if (plate.isEmpty()) {
            return Answer.error(422, "The car's plate number is required.");
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", String.valueOf(nextCarId++));
        car.addProperty("car-maker-id", makerId);
        car.addProperty("car-maker-name", makerName);
        car.addProperty("color", color);
        car.addProperty("plate-number", plate);
        car.addProperty("phone-number", text(body, "phone-number"));
        list(cars, customerId).add(0, car);
        return Answer.status(201, wrap(carResource(car)));
    }

    private JsonObject find(String customerId, String addressId) {
        for (JsonObject address : addresses.getOrDefault(customerId, Collections.emptyList())) {
            if (addressId.equals(text(address, "id"))) {
                return address;
            }
        }
        return null;
    }

    private static JsonObject addressResource(JsonObject address) {
        JsonObject attributes = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            attributes.addProperty(field, text(address, field));
        }
        return resource(text(address, "id"), "addresses", attributes);
    }

    private static JsonObject makerResource(JsonObject maker) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", text(maker, "name"));
        attributes.addProperty("image-uri", text(maker, "image-uri"));
        return resource(text(maker, "id"), "car-makers", attributes);
    }

    /** A car with its maker's name and image filled in from the makers (a typed-in maker keeps its name). */
    private JsonObject carResource(JsonObject car) {
        JsonObject maker = makers.get(text(car, "car-maker-id"));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("car-maker-id", text(car, "car-maker-id"));
        attributes.addProperty("car-maker-name", maker != null ? text(maker, "name") : text(car, "car-maker-name"));
        attributes.addProperty("car-maker-image-uri", maker != null ? text(maker, "image-uri") : "");
        attributes.addProperty("color", text(car, "color"));
        attributes.addProperty("plate-number", text(car, "plate-number"));
        attributes.addProperty("phone-number", text(car, "phone-number"));
        return resource(text(car, "id"), "customer-cars", attributes);
    }

    private static JsonObject resource(String id, String type, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", type);
        resource.add("attributes", attributes);
        return resource;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    /** Whether the request carries this customer's token: CustomerApi answers its GET customers/{uid}. */
    private boolean signedIn(Request request, String customerId) {
        String authorization = request.header("Authorization");
        if (authorization == null) {
            return false;
        }
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Authorization", Collections.singletonList(authorization));
        Answer answer = backend.area(CustomerApi.class).answer(new Request("GET", "/customers/" + customerId, null, headers, ""));
        return answer != null && answer.status == 200;
    }

    private static Answer unauthorized() {
        return Answer.error(401, "Sign in to continue.");
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, String customerId) {
        return map.computeIfAbsent(customerId, key -> new ArrayList<>());
    }

    private static Double number(String text) {
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject load() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in addresses", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = AddressApi.class.getResourceAsStream("/standin/addresses.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/addresses.json"));
    }
}
