// Part of the backend stand-in: the customers' favourites and the campaigns (promotions, digital coupons), seeded from campaigns.json.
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
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET/POST customers/{uid}/favorites, DELETE customers/{uid}/favorites/{id}: each customer's
 * favourites, kept in memory; a favourite is a menu item of the seed with chosen modifiers, priced
 * from the seed (item price plus the chosen modifiers, a chosen size standing for the item price). GET campaigns: the campaigns of
 * campaigns.json running now; GET campaigns/{idOrCode}: one of them by id or code. Campaigns
 * and favourites are JSON:API resources with kebab-case keys; texts are in English.
 */
public final class CampaignApi implements Api {

    private static final Pattern FAVORITES = Pattern.compile("/customers/([^/]+)/favorites");
    private static final Pattern FAVORITE = Pattern.compile("/customers/([^/]+)/favorites/([^/]+)");
    private static final Pattern CAMPAIGNS = Pattern.compile("/campaigns");
    private static final Pattern CAMPAIGN = Pattern.compile("/campaigns/([^/]+)");
    private static final int PAGE_SIZE = 20;

    private final BackendServer backend;
    private final JsonObject campaigns;
    private final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    private int nextFavoriteId = 1;

    public CampaignApi(BackendServer backend) {
        this.backend = backend;
        this.campaigns = load();
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        if ((matcher = request.match("GET", FAVORITES)) != null) {
            if (request.token() == null) {
                return Answer.error(401, "Not signed in");
            }
            return listFavorites(matcher.group(1), page(request));
        }
        if ((matcher = request.match("POST", FAVORITES)) != null) {
            if (request.token() == null) {
                return Answer.error(401, "Not signed in");
            }
            return addFavorite(matcher.group(1), request.json());
        }
        if ((matcher = request.match("DELETE", FAVORITE)) != null) {
            if (request.token() == null) {
                return Answer.error(401, "Not signed in");
            }
            return removeFavorite(matcher.group(1), matcher.group(2));
        }
        if (request.match("GET", CAMPAIGNS) != null) {
            JsonArray data = new JsonArray();
            Instant now = Instant.now();
            for (JsonElement campaign : campaigns.getAsJsonArray("campaigns")) {
                if (running(campaign.getAsJsonObject(), now)) {
                    data.add(campaign(campaign.getAsJsonObject()));
                }
            }
            return Answer.ok(document(data));
        }
        if ((matcher = request.match("GET", CAMPAIGN)) != null) {
            JsonObject campaign = findCampaign(matcher.group(1));
            if (campaign == null || !running(campaign, Instant.now())) {
                return Answer.error(404, "Promotion " + matcher.group(1) + " is not valid");
            }
            return Answer.ok(document(campaign(campaign)));
        }
        return null;
    }

    /** The favourites of a customer, as stored (for tests). */
    public synchronized List<JsonObject> favoritesOf(String customerId) {
        return new ArrayList<>(favorites.getOrDefault(customerId, new ArrayList<>()));
    }

    private Answer listFavorites(String customerId, int page) {
        List<JsonObject> all = favorites.getOrDefault(customerId, new ArrayList<>());
        int lastPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        JsonObject document = document(data);
        JsonObject meta = new JsonObject();
        meta.addProperty("current-page", page);
        meta.addProperty("last-page", lastPage);
        meta.addProperty("total", all.size());
        document.add("meta", meta);
        return Answer.ok(document);
    }

    private Answer addFavorite(String customerId, JsonObject body) {
        String itemId = text(body, "menu-item-id");
        JsonObject item = itemId == null ? null : find("items", itemId);
        if (item == null) {
            return Answer.error(422, "Unknown menu item " + itemId);
        }
        List<JsonObject> list = favorites.computeIfAbsent(customerId, id -> new ArrayList<>());
        for (JsonObject favorite : list) {
            if (itemId.equals(favorite.getAsJsonObject("attributes").get("menu-item-id").getAsString())) {
                return Answer.error(409, "Already a favourite");
            }
        }
        JsonArray modifiers = new JsonArray();
        JsonArray chosen = body.has("modifiers") && body.get("modifiers").isJsonArray() ? body.getAsJsonArray("modifiers") : new JsonArray();
        double price = backend.catalogue().sized(item, chosen) ? 0 : item.get("price").getAsDouble();
        for (JsonElement element : chosen) {
            JsonObject choice = element.getAsJsonObject();
            JsonObject modifier = find("modifiers", text(choice, "id"));
            if (modifier == null || !offers(item, text(choice, "id"))) {
                return Answer.error(422, "Modifier " + text(choice, "id") + " is not offered on item " + itemId);
            }
            int quantity = choice.has("quantity") ? Math.max(1, choice.get("quantity").getAsInt()) : 1;
            price += modifier.get("price").getAsDouble() * quantity;
            JsonObject saved = new JsonObject();
            saved.addProperty("id", text(modifier, "id"));
            saved.addProperty("name", english(modifier.get("name")));
            saved.addProperty("quantity", quantity);
            modifiers.add(saved);
        }
        String image = backend.catalogue().baseUrl() + "images/items/" + itemId + ".png";

        JsonObject menuItemAttributes = new JsonObject();
        menuItemAttributes.addProperty("item-id", Integer.parseInt(itemId));
        String categoryId = categoryOf(itemId);
        menuItemAttributes.addProperty("category-id", categoryId == null ? 0 : Integer.parseInt(categoryId));
        menuItemAttributes.addProperty("name", english(item.get("name")));
        menuItemAttributes.addProperty("price", item.get("price").getAsDouble());
        menuItemAttributes.addProperty("image-uri", image);
        JsonObject menuItem = new JsonObject();
        menuItem.addProperty("id", itemId);
        menuItem.addProperty("type", "items");
        menuItem.addProperty("price", item.get("price").getAsDouble());
        menuItem.add("attributes", menuItemAttributes);

        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", english(item.get("name")));
        attributes.addProperty("price", price);
        attributes.addProperty("image-uri", image);
        attributes.addProperty("menu-item-id", itemId);
        attributes.add("modifiers", modifiers);
        attributes.add("menu-item", menuItem);
        JsonObject favorite = new JsonObject();
        favorite.addProperty("id", String.valueOf(nextFavoriteId++));
        favorite.addProperty("type", "favorites");
        favorite.add("attributes", attributes);
        list.add(favorite);
        return Answer.status(201, document(favorite));
    }

    private Answer removeFavorite(String customerId, String id) {
        List<JsonObject> list = favorites.getOrDefault(customerId, new ArrayList<>());
        for (JsonObject favorite : list) {
            if (id.equals(text(favorite, "id")) || id.equals(favorite.getAsJsonObject("attributes").get("menu-item-id").getAsString())) {
                list.remove(favorite);
                return Answer.ok(document(favorite));
            }
        }
        return Answer.error(404, "No favourite " + id);
    }

    /** A campaign as the app reads it: attributes and its promotion, with the item's name. */
    private JsonObject campaign(JsonObject seed) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", english(seed.get("name")));
        attributes.addProperty("description", english(seed.get("description")));
        attributes.addProperty("image-uri", backend.catalogue().baseUrl() + "images/campaigns/" + text(seed, "id") + ".png");
        attributes.addProperty("code", text(seed, "code"));
        attributes.addProperty("digital-coupon", seed.get("digital-coupon").getAsBoolean());
        attributes.addProperty("starts-at", text(seed, "starts-at"));
        attributes.addProperty("ends-at", text(seed, "ends-at"));

        JsonObject promotionSeed = seed.getAsJsonObject("promotion");
        JsonObject promotionAttributes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : promotionSeed.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("rules")) {
                promotionAttributes.add(entry.getKey(), entry.getValue());
            }
        }
        String itemId = text(promotionSeed, "item-id");
        if (itemId != null) {
            JsonObject item = find("items", itemId);
            promotionAttributes.addProperty("item-name", item == null ? "" : english(item.get("name")));
            promotionAttributes.addProperty("item-list-price", item == null ? 0 : item.get("price").getAsDouble());
        }
        JsonArray rules = new JsonArray();
        for (JsonElement element : promotionSeed.getAsJsonArray("rules")) {
            JsonObject rule = new JsonObject();
            rule.addProperty("type", text(element.getAsJsonObject(), "type"));
            rule.addProperty("value", text(element.getAsJsonObject(), "value"));
            rule.addProperty("description", english(element.getAsJsonObject().get("description")));
            rules.add(rule);
        }
        promotionAttributes.add("rules", rules);
        JsonObject promotion = new JsonObject();
        promotion.addProperty("id", text(promotionSeed, "id"));
        promotion.addProperty("type", "promotions");
        promotion.add("attributes", promotionAttributes);

        JsonObject campaign = new JsonObject();
        campaign.addProperty("id", text(seed, "id"));
        campaign.addProperty("type", "campaigns");
        campaign.add("attributes", attributes);
        campaign.add("promotion", promotion);
        return campaign;
    }

    private JsonObject findCampaign(String idOrCode) {
        for (JsonElement element : campaigns.getAsJsonArray("campaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            if (idOrCode.equals(text(campaign, "id")) || idOrCode.equalsIgnoreCase(text(campaign, "code"))) {
                return campaign;
            }
        }
        return null;
    }

    private static boolean running(JsonObject campaign, Instant now) {
        return !now.isBefore(Instant.parse(text(campaign, "starts-at"))) && !now.isAfter(Instant.parse(text(campaign, "ends-at")));
    }

    /** True when one of the item's modifier groups holds the modifier. */
    private boolean offers(JsonObject item, String modifierId) {
        for (JsonElement groupId : item.getAsJsonArray("modifier-groups")) {
            JsonObject group = find("modifier-groups", groupId.getAsString());
            if (group != null) {
                for (JsonElement id : group.getAsJsonArray("modifiers")) {
                    if (id.getAsString().equals(modifierId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String categoryOf(String itemId) {
        for (JsonElement menu : backend.catalogue().seed().getAsJsonArray("menus")) {
            for (JsonElement category : menu.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement id : category.getAsJsonObject().getAsJsonArray("items")) {
                    if (id.getAsString().equals(itemId)) {
                        return text(category.getAsJsonObject(), "id");
                    }
                }
            }
        }
        return null;
    }

    private JsonObject find(String collection, String id) {
        for (JsonElement element : backend.catalogue().seed().getAsJsonArray(collection)) {
            if (element.getAsJsonObject().has("id") && element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int page(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject document(JsonElement data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static String english(JsonElement translated) {
        if (translated == null || translated.isJsonNull()) {
            return "";
        }
        if (translated.isJsonObject()) {
            JsonElement en = translated.getAsJsonObject().get("en_US");
            return en == null ? "" : en.getAsString();
        }
        return translated.getAsString();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject load() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in campaigns", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = CampaignApi.class.getResourceAsStream("/standin/campaigns.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/campaigns.json"));
    }
}
