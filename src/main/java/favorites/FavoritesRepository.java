package favorites;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ApiClient;
import app.network.CampaignService;
import app.network.ResponseCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in customer's favourites on the backend (customers/{uid}/favorites). The ids of the
 * favourite menu items are mirrored in AppCache, which the heart icons read.
 */
public final class FavoritesRepository {

    private static FavoritesRepository instance;

    private FavoritesRepository() {
    }

    public static synchronized FavoritesRepository getInstance() {
        if (instance == null) {
            instance = new FavoritesRepository();
        }
        return instance;
    }

    private static CampaignService service() {
        return ApiClient.Companion.create(CampaignService.class);
    }

    private static String customerId() {
        return AuthManager.getInstance().getCurrentUser().getId();
    }

    /** GET customers/{uid}/favorites?page=. */
    public void load(int page, ResponseCallback callback) {
        ApiClient.enqueue(service().getFavorites(customerId(), page), callback);
    }

    /** POST customers/{uid}/favorites with the item and its selected modifiers. */
    public void add(MenuItem menuItem, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("menu-item-id", menuItem.getId());
        JsonArray modifiers = new JsonArray();
        if (menuItem.getModifierGroups() != null) {
            for (ModifierGroup group : menuItem.getModifierGroups()) {
                java.util.List<ModifierItem> items = group.getModifiers() != null && !group.getModifiers().isEmpty()
                        ? group.getModifiers() : group.getModifierItems();
                if (items == null) {
                    continue;
                }
                for (ModifierItem modifier : items) {
                    if (modifier.getAttributes() != null && modifier.getAttributes().isSelected()) {
                        JsonObject selected = new JsonObject();
                        selected.addProperty("id", modifier.getId());
                        selected.addProperty("quantity", Math.max(1, modifier.getAttributes().getQuantity()));
                        modifiers.add(selected);
                    }
                }
            }
        }
        body.add("modifiers", modifiers);
        remember(menuItem.getId(), true);
        ApiClient.enqueue(service().addFavorite(customerId(), body), callback);
    }

    /** DELETE customers/{uid}/favorites/{id}: id is a favourite id or a menu item id. */
    public void remove(String favoriteOrMenuItemId, String menuItemId, ResponseCallback callback) {
        remember(menuItemId, false);
        ApiClient.enqueue(service().removeFavorite(customerId(), favoriteOrMenuItemId), callback);
    }

    /**
     * Adds the item to the favourites, or removes it when its id is already one; answers the new
     * state (true: now a favourite).
     */
    public boolean toggle(MenuItem menuItem, ResponseCallback callback) {
        if (AppCache.getInstance().favoriteIds().contains(menuItem.getId())) {
            remove(menuItem.getId(), menuItem.getId(), callback);
            return false;
        }
        add(menuItem, callback);
        return true;
    }

    /** Keeps the favourite menu item ids of AppCache in step with the backend. */
    public static void remember(String menuItemId, boolean favorite) {
        if (menuItemId == null) {
            return;
        }
        Set<String> ids = new HashSet<>(AppCache.getInstance().favoriteIds());
        if (favorite) {
            ids.add(menuItemId);
        } else {
            ids.remove(menuItemId);
        }
        AppCache.getInstance().setFavorites(ids);
    }
}
