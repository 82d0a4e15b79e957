// Part of the backend stand-in: the menu area (single items and sliders), computed from the seed's menus.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET items/{id}: one menu item as the menu document shows it, in list form {data: [item]}
 * (404 when no menu holds it). GET sliders/{id}: the slides of a slider (sliders/{conceptId} gives
 * the concept's first slider), each {id, image-uri, action-type, action-value}, in display order;
 * a slide that opens an item or a category no menu holds is left out.
 */
final class MenuApi implements Api {

    private static final Pattern ITEM = Pattern.compile("/items/([^/]+)");
    private static final Pattern SLIDER = Pattern.compile("/sliders/([^/]+)");

    private final BackendServer backend;
    private final JsonObject data;

    MenuApi(BackendServer backend) {
        this.backend = backend;
        this.data = load();
    }

    private static JsonObject load() {
        try (InputStream in = MenuApi.class.getResourceAsStream("/standin/menu.json")) {
            if (in == null) {
                throw new IOException("standin/menu.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Answer answer(Request request) {
        Matcher matcher;
        if ((matcher = request.match("GET", ITEM)) != null) {
            JsonObject item = findItem(matcher.group(1));
            if (item == null) {
                return Answer.error(404, "Item " + matcher.group(1) + " not found");
            }
            JsonObject body = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(item);
            body.add("data", list);
            return Answer.ok(body);
        }
        if ((matcher = request.match("GET", SLIDER)) != null) {
            JsonObject slider = findSlider(matcher.group(1));
            if (slider == null) {
                return Answer.error(404, "Slider " + matcher.group(1) + " not found");
            }
            JsonObject body = new JsonObject();
            body.add("data", slides(slider));
            return Answer.ok(body);
        }
        return null;
    }

    /** The menu documents of every application of the seed. */
    private List<JsonObject> menus() {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonElement application : backend.catalogue().seed().getAsJsonArray("applications")) {
            JsonObject menu = backend.catalogue().menuDocument(application.getAsJsonObject().get("id").getAsString());
            if (menu != null) {
                menus.add(menu);
            }
        }
        return menus;
    }

    private JsonObject findItem(String itemId) {
        for (JsonObject menu : menus()) {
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

    private boolean hasCategory(String categoryId) {
        for (JsonObject menu : menus()) {
            for (JsonElement category : menu.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("id").getAsString().equals(categoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject findSlider(String id) {
        for (JsonElement slider : data.getAsJsonArray("sliders")) {
            JsonObject object = slider.getAsJsonObject();
            if (object.get("id").getAsString().equals(id) || object.get("concept").getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    private JsonArray slides(JsonObject slider) {
        List<JsonObject> slides = new ArrayList<>();
        for (JsonElement element : slider.getAsJsonArray("slides")) {
            JsonObject slide = element.getAsJsonObject();
            String type = slide.get("action-type").getAsString();
            String value = slide.get("action-value").getAsString();
            if (("item".equals(type) && findItem(value) == null) || ("category".equals(type) && !hasCategory(value))) {
                continue;
            }
            slides.add(slide);
        }
        slides.sort((a, b) -> Integer.compare(a.get("display-order").getAsInt(), b.get("display-order").getAsInt()));
        JsonArray answer = new JsonArray();
        for (JsonObject slide : slides) {
            JsonObject out = new JsonObject();
            String id = slide.get("id").getAsString();
            out.addProperty("id", id);
            out.addProperty("type", "slides");
            out.addProperty("image-uri", backend.url() + "images/slides/" + id + ".png");
            out.addProperty("action-type", slide.get("action-type").getAsString());
            out.addProperty("action-value", slide.get("action-value").getAsString());
            answer.add(out);
        }
        return answer;
    }
}
