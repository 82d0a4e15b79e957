// Part of the backend stand-in: the application config and the concept's menu.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET applications/{key}: the application config (see {@link Catalogue#applicationDocument});
 * GET cdn/menus/{applicationId}.json: the menu, with a Last-Modified header (see
 * {@link Catalogue#menuDocument}).
 */
public final class ConfigApi implements Api {

    private static final Pattern APPLICATION = Pattern.compile("/applications/([^/]+)");
    private static final Pattern MENU = Pattern.compile("/cdn/menus/([^/]+)\\.json");

    private final BackendServer backend;

    ConfigApi(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public Answer answer(Request request) {
        Matcher matcher;
        if ((matcher = request.match("GET", APPLICATION)) != null) {
            JsonObject application = backend.catalogue().applicationDocument(matcher.group(1));
            return application == null
                    ? Answer.error(404, "Application " + matcher.group(1) + " not found")
                    : Answer.ok(application);
        }
        if ((matcher = request.match("GET", MENU)) != null) {
            JsonObject menu = backend.catalogue().menuDocument(matcher.group(1));
            if (menu == null) {
                return Answer.error(404, "No menu for application " + matcher.group(1));
            }
            Instant updatedAt = backend.catalogue().menuUpdatedAt(matcher.group(1));
            return Answer.ok(menu).header("Last-Modified",
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(updatedAt.atOffset(ZoneOffset.UTC)));
        }
        return null;
    }

    /**
     * Sets the marketing popup that the application with this key shows ({"label", "image-uri",
     * "button-label", "action-type", "action-value"}; null: none), as the backend's operators would.
     */
    public void setPopup(String applicationKey, JsonObject popup) {
        for (JsonElement application : backend.catalogue().seed().getAsJsonArray("applications")) {
            JsonObject app = application.getAsJsonObject();
            if (applicationKey.equals(app.get("key").getAsString())) {
                app.add("popup", popup == null ? JsonNull.INSTANCE : popup);
            }
        }
    }

    /** Sets the order types that the application with this key offers ("deliver", "pickup", "dinein", "curbside"), as its operators would. */
    public void setOrderTypes(String applicationKey, String... types) {
        for (JsonElement application : backend.catalogue().seed().getAsJsonArray("applications")) {
            JsonObject app = application.getAsJsonObject();
            if (applicationKey.equals(app.get("key").getAsString())) {
                app.add("order-types", new com.google.gson.Gson().toJsonTree(types));
            }
        }
    }
}
