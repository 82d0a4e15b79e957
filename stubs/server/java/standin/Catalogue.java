// Stands in for the app's backend server's data: the catalogue seeded from seed.json and the documents built from it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's in-memory state, read from {@code standin/seed.json} (on the class path, else
 * from stubs/server/resources), and the API documents computed from it.
 *
 * <p>Names are translated objects keyed "en_US", "fr" and "ar_SA", like the translations.
 */
final class Catalogue {

    private final JsonObject seed;
    private final String baseUrl;

    private Catalogue(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    /** The seeded state of a server whose base URL (ending with "/") is baseUrl. */
    static Catalogue load(String baseUrl) {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject(), baseUrl);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in seed", e);
        }
    }

    /** The seed, for the areas that keep state of their own (copy what you change). */
    JsonObject seed() {
        return seed;
    }

    /** The base URL of the server, ending with "/". */
    String baseUrl() {
        return baseUrl;
    }

    private static InputStream open() throws IOException {
        InputStream in = Catalogue.class.getResourceAsStream("/standin/seed.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/seed.json"));
    }

    /**
     * GET applications/{key}: the application as a JSON:API resource, its concept and integration
     * (and popup, when one is set) in "included", and the translations in "meta"; null for an
     * unknown key.
     */
    JsonObject applicationDocument(String key) {
        JsonObject app = find("applications", "key", key);
        if (app == null) {
            return null;
        }
        JsonObject concept = find("concepts", "id", string(app, "concept"));
        JsonObject integration = find("integrations", "id", string(app, "integration"));
        JsonObject forceUpdate = app.getAsJsonObject("force-update");

        JsonObject attributes = new JsonObject();
        attributes.addProperty("key", string(app, "key"));
        attributes.addProperty("name", string(app, "name"));
        attributes.addProperty("concept-id", string(app, "concept"));
        attributes.addProperty("menu-id", string(app, "menu"));
        attributes.addProperty("payment-gateway", string(app, "payment-gateway"));
        attributes.add("order-types", app.get("order-types"));
        JsonArray orderTypeMenus = new JsonArray();
        for (JsonElement orderType : app.getAsJsonArray("order-types")) {
            JsonObject orderTypeMenu = new JsonObject();
            orderTypeMenu.add("type", orderType);
            orderTypeMenu.addProperty("menu-id", string(app, "menu"));
            orderTypeMenus.add(orderTypeMenu);
        }
        attributes.add("order-type-menus", orderTypeMenus);
        attributes.add("deliver-payment-types", app.get("deliver-payment-types"));
        attributes.add("pickup-payment-types", app.get("pickup-payment-types"));
        attributes.add("allowed-payments-deliver", app.get("deliver-payment-types"));
        attributes.add("allowed-payments-pickup", app.get("pickup-payment-types"));
        attributes.add("force-location", app.get("force-location"));
        attributes.add("menu-only", app.get("menu-only"));
        attributes.add("home-screen-design", app.get("home-screen-design"));
        JsonObject settings = new JsonObject();
        settings.add("category-display", app.get("category-display"));
        attributes.add("settings", settings);
        attributes.add("color-main", app.get("color-main"));
        attributes.add("support-card-types", app.get("support-card-types"));
        attributes.add("onboarding-enabled", app.get("onboarding-enabled"));
        attributes.add("force-update", forceUpdate.get("enabled"));
        attributes.add("force-update-version", forceUpdate.get("minimum-version"));
        attributes.add("force-update-message", forceUpdate.get("message"));
        attributes.add("force-update-link", forceUpdate.get("link"));
        JsonArray pages = new JsonArray();
        for (JsonElement page : app.has("pages") ? app.getAsJsonArray("pages") : new JsonArray()) {
            JsonObject pageAttributes = new JsonObject();
            pageAttributes.add("title", page.getAsJsonObject().get("title"));
            pageAttributes.addProperty("url", baseUrl + string(page.getAsJsonObject(), "path"));
            pages.add(resource("pages", string(page.getAsJsonObject(), "id"), pageAttributes));
        }
        attributes.add("pages", pages);

        JsonArray included = new JsonArray();
        JsonObject relationships = new JsonObject();
        relationships.add("concept", relation(included, "concepts", concept));
        relationships.add("integration", relation(included, "integrations", integration));
        JsonElement popup = app.get("popup");
        relationships.add("popup", relation(included, "popups", popup != null && popup.isJsonObject() ? popup.getAsJsonObject() : null));

        JsonObject data = resource("applications", string(app, "id"), attributes);
        data.add("relationships", relationships);
        JsonObject meta = new JsonObject();
        meta.add("translations", seed.get("translations"));

        JsonObject document = new JsonObject();
        document.add("data", data);
        document.add("included", included);
        document.add("meta", meta);
        return document;
    }

    /** When the menu of the application last changed, or null when it has no menu. */
    Instant menuUpdatedAt(String applicationId) {
        JsonObject menu = menuOf(applicationId);
        return menu == null ? null : Instant.parse(string(menu, "updated-at"));
    }

    /**
     * GET cdn/menus/{applicationId}.json: the application's menu with its categories in display
     * order, each holding its items; an item holds its modifier groups (sizes and options), each
     * holding its modifiers, and its prices: the base price and one per store that charges
     * another. Null when the application or its menu is unknown.
     */
    JsonObject menuDocument(String applicationId) {
        JsonObject menu = menuOf(applicationId);
        if (menu == null) {
            return null;
        }
        JsonObject concept = find("concepts", "id", string(menu, "concept"));
        JsonObject document = new JsonObject();
        document.addProperty("id", string(menu, "id"));
        document.addProperty("type", "menus");
        document.addProperty("application-id", applicationId);
        document.addProperty("concept-id", string(menu, "concept"));
        document.addProperty("currency-code", concept != null ? string(concept, "currency-code") : "");
        document.addProperty("updated-at", string(menu, "updated-at"));
        JsonArray categories = new JsonArray();
        for (JsonObject category : sorted(menu.getAsJsonArray("categories"))) {
            categories.add(category(category));
        }
        document.add("categories", categories);
        return document;
    }

    private JsonObject menuOf(String applicationId) {
        JsonObject app = find("applications", "id", applicationId);
        return app == null ? null : find("menus", "id", string(app, "menu"));
    }

    private JsonObject category(JsonObject seedCategory) {
        String id = string(seedCategory, "id");
        int order = seedCategory.get("display-order").getAsInt();
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("type", "categories");
        category.addProperty("code", string(seedCategory, "code"));
        category.add("name", seedCategory.get("name"));
        category.addProperty("display-order", order);
        category.addProperty("image-uri", imageUri("categories", id));
        category.add("excluded-locations", new JsonArray());
        category.add("excluded-apps", new JsonArray());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("code", string(seedCategory, "code"));
        attributes.addProperty("display-order", order);
        attributes.addProperty("image-uri", imageUri("categories", id));
        category.add("attributes", attributes);
        JsonArray items = new JsonArray();
        int position = 0;
        for (JsonElement itemId : seedCategory.getAsJsonArray("items")) {
            items.add(item(find("items", "id", itemId.getAsString()), id, ++position));
        }
        category.add("items", items);
        return category;
    }

    private JsonObject item(JsonObject seedItem, String categoryId, int position) {
        String id = string(seedItem, "id");
        double price = seedItem.get("price").getAsDouble();
        JsonArray prices = new JsonArray();
        JsonObject storePrices = seedItem.has("store-prices") ? seedItem.getAsJsonObject("store-prices") : new JsonObject();
        for (JsonElement store : seed.getAsJsonArray("stores")) {
            String storeId = string(store.getAsJsonObject(), "id");
            JsonObject locationPrice = new JsonObject();
            locationPrice.addProperty("location", storeId);
            locationPrice.addProperty("price", storePrices.has(storeId) ? storePrices.get(storeId).getAsDouble() : price);
            prices.add(locationPrice);
        }
        JsonArray groups = new JsonArray();
        boolean mustBeCustomized = false;
        int groupOrder = 0;
        for (JsonElement groupId : seedItem.getAsJsonArray("modifier-groups")) {
            JsonObject group = find("modifier-groups", "id", groupId.getAsString());
            mustBeCustomized |= group.get("min").getAsInt() > 0 && !group.has("default-modifiers");
            groups.add(modifierGroup(group, ++groupOrder));
        }
        String calories = seedItem.get("calories").getAsString();

        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", "items");
        item.addProperty("code", string(seedItem, "code"));
        item.add("name", seedItem.get("name"));
        item.add("description", seedItem.get("description"));
        item.addProperty("image-uri", imageUri("items", id));
        item.addProperty("display-order", position);
        item.addProperty("price", price);
        item.add("prices", prices);
        item.addProperty("calories", calories);
        item.addProperty("calorie-count", Integer.parseInt(calories));
        item.addProperty("enabled", 1);
        item.addProperty("is-customizable", groups.size() > 0);
        item.addProperty("must-be-customized", mustBeCustomized);
        item.addProperty("is-combo", false);
        item.add("modifier-groups", groups);
        item.add("excluded-locations", new JsonArray());
        item.add("out-of-stock-locations", new JsonArray());
        item.add("excluded-apps", new JsonArray());
        item.addProperty("disable-for-pickup", 0);
        item.addProperty("disable-for-delivery", 0);

        JsonObject attributes = new JsonObject();
        attributes.addProperty("item-id", Integer.parseInt(id));
        attributes.addProperty("category-id", Integer.parseInt(categoryId));
        attributes.addProperty("code", string(seedItem, "code"));
        attributes.addProperty("name", string(seedItem.getAsJsonObject("name"), "en_US"));
        attributes.addProperty("description", string(seedItem.getAsJsonObject("description"), "en_US"));
        attributes.addProperty("image-uri", imageUri("items", id));
        attributes.addProperty("price", price);
        attributes.add("prices", prices);
        attributes.addProperty("calories", calories);
        attributes.addProperty("calorie-count", Integer.parseInt(calories));
        attributes.addProperty("display-order", position);
        attributes.addProperty("enabled", 1);
        attributes.addProperty("is-customizable", groups.size() > 0);
        attributes.addProperty("must-be-customized", mustBeCustomized);
        item.add("attributes", attributes);
        return item;
    }

    /** A group's display order is its place in the item's list unless the seed group sets its own. */
    private JsonObject modifierGroup(JsonObject seedGroup, int place) {
        int position = seedGroup.has("display-order") ? seedGroup.get("display-order").getAsInt() : place;
        JsonArray defaults = seedGroup.has("default-modifiers") ? seedGroup.getAsJsonArray("default-modifiers") : new JsonArray();
        JsonArray modifiers = new JsonArray();
        int order = 0;
        for (JsonElement modifierId : seedGroup.getAsJsonArray("modifiers")) {
            modifiers.add(modifier(find("modifiers", "id", modifierId.getAsString()), ++order, defaults.contains(modifierId)));
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", string(seedGroup, "id"));
        group.addProperty("code", string(seedGroup, "code"));
        group.add("min", seedGroup.get("min"));
        group.add("max", seedGroup.get("max"));
        group.addProperty("display-order", position);
        group.add("free-modifiers-count", seedGroup.get("free-modifiers-count"));
        group.add("default-modifiers", defaults);
        group.add("exclude-modifiers", new JsonArray());
        group.add("excluded-locations", new JsonArray());
        group.add("modifiers", modifiers);
        JsonObject attributes = new JsonObject();
        attributes.add("name", seedGroup.get("name"));
        attributes.add("type", seedGroup.get("type"));
        attributes.add("minimum", seedGroup.get("min"));
        attributes.add("maximum", seedGroup.get("max"));
        attributes.addProperty("display-order", position);
        attributes.add("free-modifiers-count", seedGroup.get("free-modifiers-count"));
        group.add("attributes", attributes);
        return group;
    }

    private JsonObject modifier(JsonObject seedModifier, int position, boolean selected) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("code", string(seedModifier, "code"));
        attributes.add("name", seedModifier.get("name"));
        attributes.add("price", seedModifier.get("price"));
        attributes.addProperty("display-order", position);
        attributes.addProperty("quantity", selected ? 1 : 0);
        attributes.addProperty("maximum", seedModifier.has("maximum") ? seedModifier.get("maximum").getAsInt() : 1);
        attributes.addProperty("selected", selected);
        JsonObject modifier = resource("modifiers", string(seedModifier, "id"), attributes);
        modifier.addProperty("code", string(seedModifier, "code"));
        modifier.add("price", seedModifier.get("price"));
        return modifier;
    }

    /**
     * Whether one of the modifiers (objects with an "id") is a size of the seed item: a chosen
     * size's price is then the item's whole price, the item's own counting nothing.
     */
    boolean sized(JsonObject item, JsonArray modifiers) {
        if (!item.has("modifier-groups")) {
            return false;
        }
        for (JsonElement groupId : item.getAsJsonArray("modifier-groups")) {
            JsonObject group = find("modifier-groups", "id", groupId.getAsString());
            if (group == null || !"sizes".equals(string(group, "type"))) {
                continue;
            }
            for (JsonElement size : group.getAsJsonArray("modifiers")) {
                for (JsonElement modifier : modifiers) {
                    if (size.getAsString().equals(string(modifier.getAsJsonObject(), "id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String imageUri(String kind, String id) {
        return baseUrl + "images/" + kind + "/" + id + ".png";
    }

    private static JsonObject relation(JsonArray included, String type, JsonObject seedObject) {
        JsonObject relation = new JsonObject();
        if (seedObject == null) {
            relation.add("data", JsonNull.INSTANCE);
            return relation;
        }
        JsonObject attributes = seedObject.deepCopy();
        attributes.remove("id");
        String id = seedObject.has("id") ? string(seedObject, "id") : type;
        included.add(resource(type, id, attributes));
        JsonObject reference = new JsonObject();
        reference.addProperty("type", type);
        reference.addProperty("id", id);
        relation.add("data", reference);
        return relation;
    }

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", type);
        resource.add("attributes", attributes);
        return resource;
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement element : seed.getAsJsonArray(collection)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static List<JsonObject> sorted(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        list.sort(Comparator.comparingInt(object -> object.get("display-order").getAsInt()));
        return list;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
